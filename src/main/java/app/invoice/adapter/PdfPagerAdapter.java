/*
 * Shows a PDF in a pager, one zoomable image per page. Each page is rendered from the shared
 * PdfRenderer into a new white ARGB bitmap when the pager asks for it, and the page is closed
 * straight after rendering. The inflated item view is both added to the container and returned as
 * the page key, so identity comparison matches views to pages.
 */
package app.invoice.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.pdf.PdfRenderer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.viewpager.widget.PagerAdapter;

import com.zero.invoice.R;
import com.zero.invoice.customView.TouchImageView;

import app.text.TextFormatUtils;

public class PdfPagerAdapter extends PagerAdapter {

    public final PdfRenderer renderer;
    public Context context = null;

    public PdfPagerAdapter(Context context, PdfRenderer renderer) {
        this.context = context;
        this.renderer = renderer;
    }

    @Override
    public int getCount() {
        // The page count comes straight from the renderer, so the pager shows every page of the
        // document.
        return renderer.getPageCount();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the view itself as the key, so identity is enough.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        LayoutInflater inflater = null;
        TouchImageView imageView = null;

        View viewItem = null;
        try {
            inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            viewItem = inflater.inflate(R.layout.layout_pdf_item,
                    container, false);

            imageView = viewItem.findViewById(R.id.slider_image_view);
            // Lets the user zoom each page up to four times its fitted size.
            imageView.setMaxZoom(4f);

            // Use "open page" to load a page.
            PdfRenderer.Page page = renderer.openPage(position);
            // Important: the destination bitmap must be ARGB (not RGB).
            Bitmap bitmap = Bitmap.createBitmap(page.getWidth(), page.getHeight(), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            // Rendering does not paint a background, so the bitmap is filled white first and
            // transparent parts of the page show as white.
            canvas.drawColor(Color.WHITE);
            canvas.drawBitmap(bitmap, 0, 0, null);
            page.render(bitmap, null, null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY);
            imageView.setImageBitmap(bitmap);
            (container).addView(viewItem);
            // The page is closed once rendered because the renderer allows only one open page at a
            // time.
            page.close();
        } catch (Exception e) {
            TextFormatUtils.reportException(e, e);
            // On failure nothing is returned, and the error is reported.
            return null;
        }
        return viewItem;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        (container).removeView((LinearLayout) object);

    }
}
