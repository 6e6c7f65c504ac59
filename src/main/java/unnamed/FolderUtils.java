/*
 * Keeps the fixed catalogue of 115 built-in recipe folders and maps folder ids both ways: to icon
 * drawables, to name strings, and back from typed text to an id. buildFolders creates one Folder
 * for each id from 0 to 114. The Folder accessors are then used to drive the lookups: getId feeds
 * getIconResForId and the getFolderNameRes switch, and getFolderName feeds joinFolderNames.
 * getIdFromName is the reverse path; it lower-cases the input and tries each localized name in
 * turn through matchesName. The id scheme is held in sync only by hand, across buildFolders,
 * getIdFromName and both switches, so a new folder must be added to all four.
 */
package unnamed;

import android.content.Context;

import com.dorrolio.android.R;
import com.dorrolio.android.dorrolio.data.Folder;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds only static members; being abstract it cannot be instantiated, and no state is kept
 * between calls, so every method depends only on its arguments and the Context it is given.
 */
public abstract class FolderUtils {

    /**
     * Id 0 is the one that getFolderNameRes maps to R.string.other and getIconResForId maps to
     * ic_other, and it is also the id getIdFromName returns first when several names match.
     */
    public static int getDefaultFolderId() {
        return 0;
    }

    /**
     * Returns 115 entries in ascending order of the first constructor argument, 0 to 114, which is
     * the same range the icon and name switches below cover.
     */
    public static List<Folder> buildFolders() {
        // A new ArrayList is made on each call, so callers may sort or edit the result without
        // affecting the next call.
        List<Folder> folderList = new ArrayList<>();
        // The first entry is the only one whose third argument breaks the running pattern: it
        // takes 64, the value left over after ids 1 to 64 take 0 to 63.
        folderList.add(new Folder(0, 1, 64));
        // For ids 1 to 64 the third argument is the first argument minus one, for example 1 gives
        // 0 and 64 gives 63; with the first entry's 64 and the later entries' 65 to 114, every
        // value from 0 to 114 appears exactly once.
        folderList.add(new Folder(1, 1, 0));
        folderList.add(new Folder(2, 1, 1));
        folderList.add(new Folder(3, 1, 2));
        folderList.add(new Folder(4, 1, 3));
        folderList.add(new Folder(5, 1, 4));
        folderList.add(new Folder(6, 1, 5));
        folderList.add(new Folder(7, 1, 6));
        folderList.add(new Folder(8, 1, 7));
        folderList.add(new Folder(9, 1, 8));
        folderList.add(new Folder(10, 1, 9));
        folderList.add(new Folder(11, 1, 10));
        folderList.add(new Folder(12, 1, 11));
        folderList.add(new Folder(13, 1, 12));
        folderList.add(new Folder(14, 1, 13));
        folderList.add(new Folder(15, 1, 14));
        folderList.add(new Folder(16, 1, 15));
        folderList.add(new Folder(17, 1, 16));
        folderList.add(new Folder(18, 1, 17));
        folderList.add(new Folder(19, 1, 18));
        // The second argument is 1 for the first twenty entries, ids 0 to 19, and 0 for all 95
        // entries from here to the end.
        folderList.add(new Folder(20, 0, 19));
        folderList.add(new Folder(21, 0, 20));
        folderList.add(new Folder(22, 0, 21));
        folderList.add(new Folder(23, 0, 22));
        folderList.add(new Folder(24, 0, 23));
        folderList.add(new Folder(25, 0, 24));
        folderList.add(new Folder(26, 0, 25));
        folderList.add(new Folder(27, 0, 26));
        folderList.add(new Folder(28, 0, 27));
        folderList.add(new Folder(29, 0, 28));
        folderList.add(new Folder(30, 0, 29));
        folderList.add(new Folder(31, 0, 30));
        folderList.add(new Folder(32, 0, 31));
        folderList.add(new Folder(33, 0, 32));
        folderList.add(new Folder(34, 0, 33));
        folderList.add(new Folder(35, 0, 34));
        folderList.add(new Folder(36, 0, 35));
        folderList.add(new Folder(37, 0, 36));
        folderList.add(new Folder(38, 0, 37));

        folderList.add(new Folder(39, 0, 38));

        folderList.add(new Folder(40, 0, 39));
        folderList.add(new Folder(41, 0, 40));
        folderList.add(new Folder(42, 0, 41));
        folderList.add(new Folder(43, 0, 42));
        folderList.add(new Folder(44, 0, 43));
        folderList.add(new Folder(45, 0, 44));
        folderList.add(new Folder(46, 0, 45));
        folderList.add(new Folder(47, 0, 46));
        folderList.add(new Folder(48, 0, 47));
        folderList.add(new Folder(49, 0, 48));
        folderList.add(new Folder(50, 0, 49));
        folderList.add(new Folder(51, 0, 50));
        folderList.add(new Folder(52, 0, 51));
        folderList.add(new Folder(53, 0, 52));
        folderList.add(new Folder(54, 0, 53));
        folderList.add(new Folder(55, 0, 54));
        folderList.add(new Folder(56, 0, 55));
        folderList.add(new Folder(57, 0, 56));
        folderList.add(new Folder(58, 0, 57));
        folderList.add(new Folder(59, 0, 58));
        folderList.add(new Folder(60, 0, 59));
        folderList.add(new Folder(61, 0, 60));
        folderList.add(new Folder(62, 0, 61));
        folderList.add(new Folder(63, 0, 62));
        folderList.add(new Folder(64, 0, 63));

        // From id 65 on, the third argument equals the first, since the offset made by moving 64
        // to the first entry ends at id 64.
        folderList.add(new Folder(65, 0, 65));
        folderList.add(new Folder(66, 0, 66));
        folderList.add(new Folder(67, 0, 67));
        folderList.add(new Folder(68, 0, 68));
        folderList.add(new Folder(69, 0, 69));
        folderList.add(new Folder(70, 0, 70));
        folderList.add(new Folder(71, 0, 71));
        folderList.add(new Folder(72, 0, 72));
        folderList.add(new Folder(73, 0, 73));
        folderList.add(new Folder(74, 0, 74));
        folderList.add(new Folder(75, 0, 75));
        folderList.add(new Folder(76, 0, 76));
        folderList.add(new Folder(77, 0, 77));
        folderList.add(new Folder(78, 0, 78));
        folderList.add(new Folder(79, 0, 79));
        folderList.add(new Folder(80, 0, 80));
        folderList.add(new Folder(81, 0, 81));
        folderList.add(new Folder(82, 0, 82));
        folderList.add(new Folder(83, 0, 83));
        folderList.add(new Folder(84, 0, 84));
        folderList.add(new Folder(85, 0, 85));
        folderList.add(new Folder(86, 0, 86));
        folderList.add(new Folder(87, 0, 87));
        folderList.add(new Folder(88, 0, 88));
        folderList.add(new Folder(89, 0, 89));
        folderList.add(new Folder(90, 0, 90));
        folderList.add(new Folder(91, 0, 91));
        folderList.add(new Folder(92, 0, 92));
        folderList.add(new Folder(93, 0, 93));
        folderList.add(new Folder(94, 0, 94));
        folderList.add(new Folder(95, 0, 95));
        folderList.add(new Folder(96, 0, 96));
        folderList.add(new Folder(97, 0, 97));
        folderList.add(new Folder(98, 0, 98));
        folderList.add(new Folder(99, 0, 99));
        folderList.add(new Folder(100, 0, 100));
        folderList.add(new Folder(101, 0, 101));
        folderList.add(new Folder(102, 0, 102));
        folderList.add(new Folder(103, 0, 103));
        folderList.add(new Folder(104, 0, 104));
        folderList.add(new Folder(105, 0, 105));
        folderList.add(new Folder(106, 0, 106));
        folderList.add(new Folder(107, 0, 107));
        folderList.add(new Folder(108, 0, 108));
        folderList.add(new Folder(109, 0, 109));
        folderList.add(new Folder(110, 0, 110));
        folderList.add(new Folder(111, 0, 111));
        folderList.add(new Folder(112, 0, 112));
        folderList.add(new Folder(113, 0, 113));
        folderList.add(new Folder(114, 0, 114));

        // The list holds ids 0 to 114 only; the -100 id that both switches accept is never created
        // here.
        return folderList;
    }

    // True when the localized folder name contains the given (lower-case) text
    public static boolean matchesName(Context context, String name, int resId) {
        // The caller must pass the name already lower-cased. The string is fetched and lower-cased
        // again on every call, and one getIdFromName lookup can make up to 115 of these calls.
        String foldName = context.getString(resId).toLowerCase();
        // The test runs one way: the folder name must contain the typed text, not the other way
        // round, so a partial entry such as the first few letters of a name matches, while a
        // longer phrase that merely includes a name does not.
        return foldName.contains(name);
    }

    /**
     * Builds one comma-separated string of the localized names in list order, with no space after
     * each comma; for three folders named A, B and C the result is "A,B,C".
     */
    public static String joinFolderNames(List<Folder> folders, Context context) {
        StringBuilder sb = new StringBuilder();
        // The first name is appended before the loop so that no leading comma appears; it also
        // means an empty list fails here, because get(0) throws IndexOutOfBoundsException.
        sb.append(folders.get(0).getFolderName(context));
        // Starts at index 1 because index 0 was handled above; a one-element list skips the loop
        // and returns just that name.
        for (int i = 1;i<folders.size();i++) {
            Folder folder = folders.get(i);
            String folderName = folder.getFolderName(context);
            // The separator goes before each later name, so the string never ends with a trailing
            // comma.
            sb.append(",").append(folderName);
        }
        // Names are not escaped, so a localized name that itself contains a comma cannot be told
        // apart from two names once joined.
        return sb.toString();
    }

    // Returns -1 when no folder name matches
    public static int getIdFromName(Context context, String name) {
        // Lower-cases with the default locale, the same one matchesName uses on the resource text,
        // so both sides of the comparison are folded the same way; a null name throws
        // NullPointerException here.
        name = name.toLowerCase();
        // Branches are tried top to bottom and the first match wins, so when the text is contained
        // in several folder names the earliest branch decides; an empty string is contained in
        // every name and therefore always returns 0.
        if (matchesName(context, name, R.string.other)) {
            return 0;
        } else if (matchesName(context, name, R.string.salads)) {
            return 1;
        } else if (matchesName(context, name, R.string.soups)) {
            return 2;
        } else if (matchesName(context, name, R.string.breakfast)) {
            return 3;
        } else if (matchesName(context, name, R.string.chicken)) {
            return 4;
        } else if (matchesName(context, name, R.string.fish)) {
            return 5;
        } else if (matchesName(context, name, R.string.meat)) {
            return 6;
        } else if (matchesName(context, name, R.string.vegetables)) {
            return 7;
        } else if (matchesName(context, name, R.string.appetizers)) {
            return 8;
        } else if (matchesName(context, name, R.string.sauces)) {
            return 9;
        } else if (matchesName(context, name, R.string.pasta)) {
            // Pasta is tested before side dishes even though their ids run 11 then 10, so text
            // found in both names yields 11; swapping these two branches would change that result.
            return 11;
        } else if (matchesName(context, name, R.string.side_dishes)) {
            return 10;
        } else if (matchesName(context, name, R.string.casseroles)) {
            return 12;
        } else if (matchesName(context, name, R.string.bakery)) {
            return 13;
        } else if (matchesName(context, name, R.string.desserts)) {
            return 14;
        } else if (matchesName(context, name, R.string.cakes)) {
            return 15;
        } else if (matchesName(context, name, R.string.cookies)) {
            return 16;
        } else if (matchesName(context, name, R.string.snacks)) {
            return 17;
        } else if (matchesName(context, name, R.string.jams)) {
            return 18;
        } else if (matchesName(context, name, R.string.beverages)) {
            return 19;
        } else if (matchesName(context, name, R.string.spices)) {
            // Ids 20 to 53 are tried last, after 114, near the end of this method.
            return 54;
        } else if (matchesName(context, name, R.string.pork)) {
            return 55;
        } else if (matchesName(context, name, R.string.seafood)) {
            return 56;
        } else if (matchesName(context, name, R.string.picnic)) {
            return 57;
        }
        else if (matchesName(context, name, R.string.halloween)) {
            return 58;
        } else if (matchesName(context, name, R.string.valentines)) {
            return 59;
        } else if (matchesName(context, name, R.string.easter)) {
            return 60;
        } else if (matchesName(context, name, R.string.hanukkah)) {
            return 61;
        } else if (matchesName(context, name, R.string.ethnic)) {
            return 62;
        } else if (matchesName(context, name, R.string.mexican)) {
            return 63;
        } else if (matchesName(context, name, R.string.indian)) {
            return 64;
        }

        else if (matchesName(context, name, R.string.pressure_cooking)) {
            // Each branch returns the same id that getFolderNameRes maps back to the string it
            // tested, so getFolderNameRes applied to a folder with the returned id gives the
            // matched resource again.
            return 65;
        } else if (matchesName(context, name, R.string.milk_free)) {
            return 66;
        } else if (matchesName(context, name, R.string.nut_free)) {
            return 67;
        } else if (matchesName(context, name, R.string.lunchbox)) {
            return 68;
        } else if (matchesName(context, name, R.string.spreads)) {
            return 69;
        } else if (matchesName(context, name, R.string.porridges)) {
            return 70;
        } else if (matchesName(context, name, R.string.finger_food)) {
            return 71;
        } else if (matchesName(context, name, R.string.leftovers)) {
            return 72;
        } else if (matchesName(context, name, R.string.quick_recipes)) {
            return 73;
        }

        else if (matchesName(context, name, R.string.frostings)) {
            return 74;
        } else if (matchesName(context, name, R.string.air_fyer)) {
            return 75;
        } else if (matchesName(context, name, R.string.noodles)) {
            return 76;
        } else if (matchesName(context, name, R.string.beeter)) {
            return 77;
        } else if (matchesName(context, name, R.string.time_5_min)) {
            return 78;
        } else if (matchesName(context, name, R.string.time_15_min)) {
            return 79;
        } else if (matchesName(context, name, R.string.time_30_min)) {
            return 80;
        } else if (matchesName(context, name, R.string.italian)) {
            return 81;
        } else if (matchesName(context, name, R.string.french)) {
            return 82;
        }

        else if (matchesName(context, name, R.string.polish)) {
            return 83;
        } else if (matchesName(context, name, R.string.campfire)) {
            return 84;
        } else if (matchesName(context, name, R.string.mushrooms)) {
            return 85;
        } else if (matchesName(context, name, R.string.dumplings)) {
            return 86;
        } else if (matchesName(context, name, R.string.muffin)) {
            return 87;
        } else if (matchesName(context, name, R.string.fruits)) {
            return 88;
        } else if (matchesName(context, name, R.string.pancake)) {
            return 89;
        } else if (matchesName(context, name, R.string.candy)) {
            return 90;
        }
        else if (matchesName(context, name, R.string.lobster)) {
            return 91;
        } else if (matchesName(context, name, R.string.health_bar)) {
            return 92;
        } else if (matchesName(context, name, R.string.grill)) {
            return 93;
        } else if (matchesName(context, name, R.string.oven)) {
            return 94;
        } else if (matchesName(context, name, R.string.electric_skillet)) {
            return 95;
        } else if (matchesName(context, name, R.string.refrigerator)) {
            return 96;
        } else if (matchesName(context, name, R.string.freezer)) {
            return 97;
        }

        else if (matchesName(context, name, R.string.turkish)) {
            return 98;
        } else if (matchesName(context, name, R.string.greek)) {
            return 99;
        } else if (matchesName(context, name, R.string.chinese)) {
            return 100;
        } else if (matchesName(context, name, R.string.japanese)) {
            return 101;
        } else if (matchesName(context, name, R.string.korean)) {
            return 102;
        } else if (matchesName(context, name, R.string.thai)) {
            return 103;
        } else if (matchesName(context, name, R.string.pet_treats)) {
            return 104;
        } else if (matchesName(context, name, R.string.pies)) {
            return 105;
        }
        else if (matchesName(context, name, R.string.dutch)) {
            return 106;
        } else if (matchesName(context, name, R.string.ice_creams)) {
            return 107;
        } else if (matchesName(context, name, R.string.middle_eastern)) {
            return 108;
        } else if (matchesName(context, name, R.string.creams)) {
            return 109;
        } else if (matchesName(context, name, R.string.juices)) {
            return 110;
        } else if (matchesName(context, name, R.string.mousses)) {
            return 111;
        } else if (matchesName(context, name, R.string.thermomix)) {
            return 112;
        } else if (matchesName(context, name, R.string.low_carb)) {
            return 113;
        }
        else if (matchesName(context, name, R.string.microwave)) {
            return 114;
        } else if (matchesName(context, name, R.string.spicy)) {
            // These 34 branches, ids 20 to 53, only run when none of ids 0 to 19 and 54 to 114
            // matched, so they lose any tie against those folders.
            return 20;
        } else if (matchesName(context, name, R.string.ananas)) {
            return 21;
        } else if (matchesName(context, name, R.string.oyster)) {
            return 22;
        } else if (matchesName(context, name, R.string.cup)) {
            return 23;
        } else if (matchesName(context, name, R.string.popsicle)) {
            return 24;
        } else if (matchesName(context, name, R.string.asian)) {
            return 25;
        } else if (matchesName(context, name, R.string.cheese)) {
            return 26;
        } else if (matchesName(context, name, R.string.sausage)) {
            return 27;
        } else if (matchesName(context, name, R.string.croisant)) {
            return 28;
        } else if (matchesName(context, name, R.string.covered_dish)) {
            return 29;
        } else if (matchesName(context, name, R.string.wine)) {
            return 30;
        } else if (matchesName(context, name, R.string.pot)) {
            return 31;
        } else if (matchesName(context, name, R.string.lamb)) {
            return 32;
        } else if (matchesName(context, name, R.string.shake)) {
            return 33;
        } else if (matchesName(context, name, R.string.sandwich)) {
            return 34;
        } else if (matchesName(context, name, R.string.pizza)) {
            return 35;
        } else if (matchesName(context, name, R.string.xmas)) {
            return 36;
        } else if (matchesName(context, name, R.string.cans)) {
            return 37;
        } else if (matchesName(context, name, R.string.baby)) {
            return 38;
        } else if (matchesName(context, name, R.string.potatoes)) {
            return 39;
        } else if (matchesName(context, name, R.string.chemicals)) {
            return 40;
        } else if (matchesName(context, name, R.string.snow)) {
            return 41;
        } else if (matchesName(context, name, R.string.flowers)) {
            return 42;
        } else if (matchesName(context, name, R.string.sun)) {
            return 43;
        } else if (matchesName(context, name, R.string.maple)) {
            return 44;
        } else if (matchesName(context, name, R.string.scale)) {
            return 45;
        } else if (matchesName(context, name, R.string.diabetic)) {
            return 46;
        } else if (matchesName(context, name, R.string.keto)) {
            return 47;
        } else if (matchesName(context, name, R.string.mammoth)) {
            return 48;
        } else if (matchesName(context, name, R.string.pickles)) {
            return 49;
        } else if (matchesName(context, name, R.string.sous_vide)) {
            return 50;
        } else if (matchesName(context, name, R.string.vegan)) {
            return 51;
        } else if (matchesName(context, name, R.string.new_pl)) {
            return 52;
        } else if (matchesName(context, name, R.string.gluten)) {
            return 53;
        }
        // Only ids 0 to 114 can come back from the branches; the -100 entry and its add_folder
        // string are never tested, so text matching only that label gives -1.
        return -1;
    }

    /**
     * Reads the folder's id and defers to getIconResForId, so any id outside the known cases also
     * gets the fallback icon here.
     */
    public static int getFolderIcon(Folder folder) {
        int id = folder.getId();
        return getIconResForId(id);
    }

    // -100 is the "add folder" entry; unknown ids fall back to the "other" icon
    public static int getIconResForId(int id) {
        // Every id from 0 to 114 has its own case, matching the ids made by buildFolders, and -100
        // has one more, so 116 ids map to a drawable here.
        switch (id) {
            // Placing default beside case 0 makes both fall to the same return, and a switch picks
            // default only after no case label matches, so its position changes nothing; an id of
            // 115, or any negative id other than -100, gives ic_other.
            default:
            case 0: return R.drawable.ic_other;
            case 1: return R.drawable.ic_salad;
            case 2: return R.drawable.ic_soup;
            case 3: return R.drawable.ic_egg;
            case 4: return R.drawable.ic_chicken;
            case 5: return R.drawable.ic_fish;
            case 6: return R.drawable.ic_meat;
            case 7: return R.drawable.ic_vegetables;
            case 8: return R.drawable.ic_appetizers;
            case 9: return R.drawable.ic_sauces;
            case 10: return R.drawable.ic_side_dishes;
            case 11: return R.drawable.ic_pasta;
            case 12: return R.drawable.ic_casseroles;
            case 13: return R.drawable.ic_bakery;
            case 14: return R.drawable.ic_dessert;
            case 15: return R.drawable.ic_cake;
            case 16: return R.drawable.ic_cookies;
            case 17: return R.drawable.ic_snack;
            case 18: return R.drawable.ic_jams;
            case 19: return R.drawable.ic_drink;
            case 20: return R.drawable.ic_spicy;
            case 21: return R.drawable.ic_ananas;
            case 22: return R.drawable.ic_oyster;
            case 23: return R.drawable.ic_cup;
            case 24: return R.drawable.ic_popsicle;
            case 25: return R.drawable.ic_asian;
            case 26: return R.drawable.ic_cheese;
            case 27: return R.drawable.ic_sausage;
            case 28: return R.drawable.ic_croisant;
            case 29: return R.drawable.ic_covered_dish;
            case 30: return R.drawable.ic_wine;
            case 31: return R.drawable.ic_pot;
            case 32: return R.drawable.ic_lamb;
            case 33: return R.drawable.ic_shake;
            case 34: return R.drawable.ic_sandwich;
            case 35: return R.drawable.ic_pizza;
            case 36: return R.drawable.ic_xmas;
            case 37: return R.drawable.ic_cans;
            case 38: return R.drawable.ic_baby;
            case 39: return R.drawable.ic_potatoes;
            case 40: return R.drawable.ic_chemicals;
            case 41: return R.drawable.ic_snow_mini;
            case 42: return R.drawable.ic_flowers;
            case 43: return R.drawable.ic_sun;
            case 44: return R.drawable.ic_maple;
            case 45: return R.drawable.ic_scale;
            case 46: return R.drawable.ic_diebetic;
            case 47: return R.drawable.ic_keto;
            case 48: return R.drawable.ic_mammoth;
            case 49: return R.drawable.ic_pickles;
            case 50: return R.drawable.ic_sous_vide;
            case 51: return R.drawable.ic_vegan;
            case 52: return R.drawable.ic_new;
            case 53: return R.drawable.ic_gluten;
            case 54: return R.drawable.ic_spices;
            case 55: return R.drawable.ic_pork;
            case 56: return R.drawable.ic_seafood;
            case 57: return R.drawable.ic_picnic;
            case 58: return R.drawable.ic_heloween;
            case 59: return R.drawable.ic_valentine;
            case 60: return R.drawable.ic_easter;
            case 61: return R.drawable.ic_hanukah;
            case 62: return R.drawable.ic_ethnic;
            case 63: return R.drawable.ic_mexican;
            case 64: return R.drawable.ic_indian;

            case 65: return R.drawable.ic_pressurecooker;
            case 66: return R.drawable.ic_milkfree;
            case 67: return R.drawable.ic_nutfree;
            case 68: return R.drawable.ic_lunchbox;
            case 69: return R.drawable.ic_spreads;
            case 70: return R.drawable.ic_porridge;
            case 71: return R.drawable.ic_fingerfoods;
            case 72: return R.drawable.ic_leftovers;
            case 73: return R.drawable.ic_quick_recipes;

            case 74: return R.drawable.ic_frosting;
            case 75: return R.drawable.ic_air_fryer;
            case 76: return R.drawable.ic_noodles;
            case 77: return R.drawable.ic_beeter;
            case 78: return R.drawable.ic_time_min_5;
            case 79: return R.drawable.ic_time_min_15;
            case 80: return R.drawable.ic_time_min_30;
            case 81: return R.drawable.ic_italian;
            case 82: return R.drawable.ic_french;

            case 83: return R.drawable.ic_polish;
            case 84: return R.drawable.ic_campfire;
            case 85: return R.drawable.ic_mushrooms;
            case 86: return R.drawable.ic_dumplings;
            case 87: return R.drawable.ic_muffin;
            case 88: return R.drawable.ic_fruits;
            case 89: return R.drawable.ic_pancake;
            case 90: return R.drawable.ic_candy;
            case 91: return R.drawable.ic_lobster;

            case 92: return R.drawable.ic_health_bar;
            case 93: return R.drawable.ic_grill;
            case 94: return R.drawable.ic_oven;
            case 95: return R.drawable.ic_electric_skillet;
            case 96: return R.drawable.ic_refrigerator;
            case 97: return R.drawable.ic_freezer;

            case 98: return R.drawable.ic_turkish;
            case 99: return R.drawable.ic_greek;
            case 100: return R.drawable.ic_chinese;
            case 101: return R.drawable.ic_japanese;
            case 102: return R.drawable.ic_korean;
            case 103: return R.drawable.ic_thai;
            case 104: return R.drawable.ic_pet;
            case 105: return R.drawable.ic_pie;

            case 106: return R.drawable.ic_dutch;
            case 107: return R.drawable.ic_icecream;
            case 108: return R.drawable.ic_middle_east;
            case 109: return R.drawable.ic_cream;
            case 110: return R.drawable.ic_juice;
            case 111: return R.drawable.ic_mousee;

            case 112: return R.drawable.ic_thermomix;
            case 113: return R.drawable.ic_low_carb;
            case 114: return R.drawable.ic_microwave;
            // This is the only id outside 0 to 114 that gets its own icon here.
            case -100: return R.drawable.ic_plus_add_folder;
        }
    }

    /**
     * Unlike getIconResForId this has no fallback: an id without a case returns -1, which is not a
     * usable string resource, so callers must check for it before resolving the name.
     */
    public static int getFolderNameRes(Folder folder) {
        int id = folder.getId();
        // A null folder throws NullPointerException on getId before the switch is reached.
        switch (id) {
            case 0: return R.string.other;
            case 1: return R.string.salads;
            case 2: return R.string.soups;
            case 3: return R.string.breakfast;
            case 4: return R.string.chicken;
            case 5: return R.string.fish;
            case 6: return R.string.meat;
            case 7: return R.string.vegetables;
            case 8: return R.string.appetizers;
            case 9: return R.string.sauces;
            case 10: return R.string.side_dishes;
            case 11: return R.string.pasta;
            case 12: return R.string.casseroles;
            case 13: return R.string.bakery;
            case 14: return R.string.desserts;
            case 15: return R.string.cakes;
            case 16: return R.string.cookies;
            case 17: return R.string.snacks;
            case 18: return R.string.jams;
            case 19: return R.string.beverages;
            case 20: return R.string.spicy;
            case 21: return R.string.ananas;
            case 22: return R.string.oyster;
            case 23: return R.string.cup;
            case 24: return R.string.popsicle;
            case 25: return R.string.asian;
            case 26: return R.string.cheese;
            case 27: return R.string.sausage;
            case 28: return R.string.croisant;
            case 29: return R.string.covered_dish;
            case 30: return R.string.wine;
            case 31: return R.string.pot;
            case 32: return R.string.lamb;
            case 33: return R.string.shake;
            case 34: return R.string.sandwich;
            case 35: return R.string.pizza;
            case 36: return R.string.xmas;
            case 37: return R.string.cans;
            case 38: return R.string.baby;
            case 39: return R.string.potatoes;
            case 40: return R.string.chemicals;
            case 41: return R.string.snow;
            case 42: return R.string.flowers;
            case 43: return R.string.sun;
            case 44: return R.string.maple;
            case 45: return R.string.scale;
            case 46: return R.string.diabetic;
            case 47: return R.string.keto;
            case 48: return R.string.mammoth;
            case 49: return R.string.pickles;
            case 50: return R.string.sous_vide;
            case 51: return R.string.vegan;
            case 52: return R.string.new_pl;
            case 53: return R.string.gluten;
            case 54: return R.string.spices;
            case 55: return R.string.pork;
            case 56: return R.string.seafood;
            case 57: return R.string.picnic;
            case 58: return R.string.halloween;
            case 59: return R.string.valentines;
            case 60: return R.string.easter;
            case 61: return R.string.hanukkah;
            case 62: return R.string.ethnic;
            case 63: return R.string.mexican;
            case 64: return R.string.indian;

            case 65: return R.string.pressure_cooking;
            case 66: return R.string.milk_free;
            case 67: return R.string.nut_free;
            case 68: return R.string.lunchbox;
            case 69: return R.string.spreads;
            case 70: return R.string.porridges;
            case 71: return R.string.finger_food;
            case 72: return R.string.leftovers;
            case 73: return R.string.quick_recipes;
            case 74: return R.string.frostings;
            case 75: return R.string.air_fyer;
            case 76: return R.string.noodles;
            case 77: return R.string.beeter;
            case 78: return R.string.time_5_min;
            case 79: return R.string.time_15_min;
            case 80: return R.string.time_30_min;
            case 81: return R.string.italian;
            case 82: return R.string.french;

            case 83: return R.string.polish;
            case 84: return R.string.campfire;
            case 85: return R.string.mushrooms;
            case 86: return R.string.dumplings;
            case 87: return R.string.muffin;
            case 88: return R.string.fruits;
            case 89: return R.string.pancake;
            case 90: return R.string.candy;
            case 91: return R.string.lobster;

            case 92: return R.string.health_bar;
            case 93: return R.string.grill;
            case 94: return R.string.oven;
            case 95: return R.string.electric_skillet;
            case 96: return R.string.refrigerator;
            case 97: return R.string.freezer;

            case 98: return R.string.turkish;
            case 99: return R.string.greek;
            case 100: return R.string.chinese;
            case 101: return R.string.japanese;
            case 102: return R.string.korean;
            case 103: return R.string.thai;
            case 104: return R.string.pet_treats;
            case 105: return R.string.pies;

            case 106: return R.string.dutch;
            case 107: return R.string.ice_creams;
            case 108: return R.string.middle_eastern;
            case 109: return R.string.creams;
            case 110: return R.string.juices;
            case 111: return R.string.mousses;

            case 112: return R.string.thermomix;
            case 113: return R.string.low_carb;
            case 114: return R.string.microwave;
            // The -100 id gets a name as well as an icon here, but getIdFromName never returns it.
            case -100: return R.string.add_folder;
        }
        // Reached only when no case matched; for example an id of 115 falls through the switch and
        // ends here.
        return -1;
    }

    // Icons of up to three folders, then an ellipsis when there are more
    public static List<Integer> getFolderIcons(List<Folder> selectedFolders) {
        // Returns drawable resource ids, not Folder ids; an empty input gives an empty list, never
        // null.
        List<Integer> result = new ArrayList<>();
        // The guard keeps get(0) from running on an empty list, where it would throw
        // IndexOutOfBoundsException.
        if (!selectedFolders.isEmpty()) {
            Integer folderIconAt = getFolderIconAt(selectedFolders, 0);
            result.add(folderIconAt);
            // With exactly two folders the result holds the two icons and nothing more.
            if (selectedFolders.size() >= 2) {
                Integer folderIconAt2 = getFolderIconAt(selectedFolders, 1);
                result.add(folderIconAt2);
            }
            // The third icon is added only when the size is exactly three, so a four-folder list
            // gets the first two icons and the ellipsis, three entries in all.
            if (selectedFolders.size() == 3) {
                Integer folderIconAt3 = getFolderIconAt(selectedFolders, 2);
                result.add(folderIconAt3);
            }
            // Tested apart from the branches above, so with four or more folders the ellipsis
            // follows the first two icons; the result never holds more than three entries.
            if (selectedFolders.size() > 3) {
                result.add(R.drawable.ic_ellipsis);
            }
        }
        // Sizes trace as 0 to none, 1 to one icon, 2 to two, 3 to three icons, and 4 or more to
        // two icons plus the ellipsis.
        return result;
    }

    /**
     * The index must lie within the list, or get throws IndexOutOfBoundsException; getFolderIcons
     * only calls it with indices it has already checked against the size.
     */
    public static Integer getFolderIconAt(List<Folder> selectedFolders, int folderIndex) {
        // Only the folder's id is read, so two folders with the same id give the same icon
        // whatever else differs between them.
        int id = selectedFolders.get(folderIndex).getId();
        return getIconResForId(id);
    }
}
