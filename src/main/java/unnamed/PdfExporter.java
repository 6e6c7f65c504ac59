/*
 * Renders lists of text lines into a PDF of A4-sized pages. Both exports end in write, which first
 * wraps every line to the printable width, then draws the wrapped lines top to bottom, opening a
 * new page whenever one fills, and saves the document to the given path. exportPdf writes on the
 * io scheduler and delivers on the main thread.
 */
package unnamed;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.pdf.PdfDocument;

import com.dorrolio.android.R;
import com.dorrolio.android.dorrolio.data.MealPlanList;
import com.dorrolio.android.dorrolio.data.Recipe;

import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Writes text lines to a PDF file of A4 pages.
 */
public final class PdfExporter {
    /**
     * 595 by 842 points is A4; with 40 on each side, text spans 515 points across and 762 down.
     */
    private static final int PAGE_WIDTH = 595;
    private static final int PAGE_HEIGHT = 842;
    private static final int MARGIN = 40;
    private static final float TEXT_SIZE = 12f;
    private static final float LINE_HEIGHT = 16f;

    private PdfExporter() {
    }

    /**
     * Writes the recipe's lines to the file at path; emits the path.
     */
    public static Single<String> exportPdf(Context context, Recipe recipe, String path, List lines) {
        return Single.fromCallable(() -> write(path, lines))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Writes the meal plan of the period (months 0-based, both ends included), one line a day under
     * a title, to the file at filePath; emits the path.
     */
    public static Observable<String> exportMealPlan(Context context, MealPlanList mealPlans, String filePath, int day1, int month1, int year1, int day2, int month2, int year2) {
        // No scheduler is set here, so the file is written on whichever thread subscribes.
        return Observable.fromCallable(() -> {
            List<String> lines = new ArrayList<>();
            lines.add(context.getString(R.string.meal_plan_pdf_title));
            lines.add("");
            lines.addAll(MealPlanSharer.planLines(context, mealPlans, day1, month1, year1, day2, month2, year2));
            return write(filePath, lines);
        });
    }

    private static String write(String path, List lines) throws IOException {
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setTextSize(TEXT_SIZE);
        List<String> wrapped = new ArrayList<>();
        for (Object line : lines) {
            wrap(String.valueOf(line), paint, wrapped);
        }
        PdfDocument document = new PdfDocument();
        try {
            // (842 - 80) / 16 = 47.625, truncated to 47 lines a page; 100 wrapped lines fill pages
            // of 47, 47 and 6.
            int linesPerPage = (int) ((PAGE_HEIGHT - 2 * MARGIN) / LINE_HEIGHT);
            int pageNumber = 1;
            // The pageNumber == 1 test makes an empty line list still produce one blank page.
            for (int start = 0; start < wrapped.size() || pageNumber == 1; start += linesPerPage) {
                PdfDocument.Page page = document.startPage(
                        new PdfDocument.PageInfo.Builder(PAGE_WIDTH, PAGE_HEIGHT, pageNumber++).create());
                Canvas canvas = page.getCanvas();
                // The first baseline sits one text size below the top margin, at 52.
                float y = MARGIN + TEXT_SIZE;
                for (int i = start; i < Math.min(start + linesPerPage, wrapped.size()); i++) {
                    canvas.drawText(wrapped.get(i), MARGIN, y, paint);
                    y += LINE_HEIGHT;
                }
                document.finishPage(page);
            }
            // Every page is finished before writeTo; the finally closes the document even if the
            // file write throws.
            try (OutputStream out = new FileOutputStream(path)) {
                document.writeTo(out);
            }
        } finally {
            document.close();
        }
        return path;
    }

    private static void wrap(String line, Paint paint, List<String> out) {
        float width = PAGE_WIDTH - 2 * MARGIN;
        // An empty line is kept as one blank entry; the loop below never runs for an empty string
        // and would drop it.
        if (line.isEmpty()) {
            out.add(line);
            return;
        }
        String rest = line;
        while (!rest.isEmpty()) {
            // breakText counts the leading characters that fit in 515 points; a count of zero is
            // raised to 1, so one over-wide character cannot stall the loop.
            int count = paint.breakText(rest, true, width, null);
            if (count <= 0) {
                count = 1;
            }
            if (count < rest.length()) {
                // When the line must break, the cut moves back to just after the last space at or
                // before count, keeping words whole; with no such space past index 0, the cut
                // falls mid-word.
                int space = rest.lastIndexOf(' ', count);
                if (space > 0) {
                    count = space + 1;
                }
            }
            out.add(rest.substring(0, count).trim());
            rest = rest.substring(count);
        }
    }
}
