package unnamed;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.pdf.PdfDocument;

import com.dorrolio.android.R;
import com.dorrolio.android.dorrolio.data.MealPlanList;

import io.reactivex.Observable;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

/**
 * Writes documents of the app as PDF files.
 */
public final class PdfExporter {

    private static final int PAGE_WIDTH = 595;
    private static final int PAGE_HEIGHT = 842;
    private static final int MARGIN = 48;
    private static final int LINE_HEIGHT = 18;

    private PdfExporter() {
    }

    /**
     * Writes the meal plan of the period (months 0-based, both ends included) to filePath, one
     * line a day on A4 pages, and emits the file's path.
     */
    public static Observable<String> exportMealPlan(Context context, MealPlanList mealPlans, String filePath, int day1, int month1, int year1, int day2, int month2, int year2) {
        return Observable.fromCallable(() -> {
            List<String> lines = MealPlanSharer.planLines(context, mealPlans, day1, month1, year1, day2, month2, year2);
            PdfDocument document = new PdfDocument();
            Paint titlePaint = new Paint();
            titlePaint.setTextSize(20);
            titlePaint.setTypeface(Typeface.DEFAULT_BOLD);
            Paint textPaint = new Paint();
            textPaint.setTextSize(12);
            int pageNumber = 1;
            PdfDocument.Page page = document.startPage(new PdfDocument.PageInfo.Builder(PAGE_WIDTH, PAGE_HEIGHT, pageNumber).create());
            Canvas canvas = page.getCanvas();
            int y = MARGIN;
            canvas.drawText(context.getString(R.string.meal_plan_pdf_title), MARGIN, y, titlePaint);
            y += 2 * LINE_HEIGHT;
            for (String line : lines) {
                if (y > PAGE_HEIGHT - MARGIN) {
                    document.finishPage(page);
                    pageNumber++;
                    page = document.startPage(new PdfDocument.PageInfo.Builder(PAGE_WIDTH, PAGE_HEIGHT, pageNumber).create());
                    canvas = page.getCanvas();
                    y = MARGIN;
                }
                canvas.drawText(line, MARGIN, y, textPaint);
                y += LINE_HEIGHT;
            }
            document.finishPage(page);
            File file = new File(filePath);
            File parent = file.getParentFile();
            if (parent != null) {
                parent.mkdirs();
            }
            try (FileOutputStream out = new FileOutputStream(file)) {
                document.writeTo(out);
            } finally {
                document.close();
            }
            return filePath;
        });
    }
}
