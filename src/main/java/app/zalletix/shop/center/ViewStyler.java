/*
 * Gives views rounded or square backgrounds through ShapeModel. Each method builds a fresh model,
 * sets a corner radius and either a fill color or a stroke of width 1 from app color resources,
 * then applies the model to the view. The one shared instance comes from getInstance and holds no
 * mutable state, so calls on different views do not affect each other.
 */
package app.zalletix.shop.center;

import android.view.View;

import com.sylarix.androidframe.common.dimen.DimenUtils;
import com.sylarix.androidframe.framework.model.shape.ShapeModel;

import app.zalletix.shop.R;

/*
 * 控件样式
 */
public class ViewStyler {
    /**
     * The JVM creates INSTANCE when Holder is first loaded, which happens on the first getInstance
     * call and not when ViewStyler itself loads.
     */
    private static class Holder {
        private static ViewStyler INSTANCE = new ViewStyler();
    }

    private static final int STYLE_FILLED = 1;
    private static final int STYLE_OUTLINED = 2;

    public static ViewStyler getInstance() {
        return Holder.INSTANCE;
    }

    private ViewStyler() {

    }

    public void setMainBorder(View view) {
        ShapeModel border = new ShapeModel();
        // Only the radius goes through dpToPx with the view's context. Stroke widths in these
        // methods are passed as a raw 1.
        border.setRadius(DimenUtils.dpToPx(view.getContext(), 2.0F));
        border.setSolidColorRes(R.color.main_color);
        border.applyTo(view);
    }

    public void setMainDashedBorder(View view) {
        ShapeModel border = new ShapeModel();
        border.setRadius(DimenUtils.dpToPx(view.getContext(), 2.0F));
        border.setStrokeColorRes(R.color.main_color);
        border.setStrokeWidth(1);
        border.applyTo(view);
    }

    public void setLightTextBorder(View view) {
        ShapeModel border = new ShapeModel();
        border.setRadius(DimenUtils.dpToPx(view.getContext(), 2.0F));
        border.setSolidColorRes(R.color.light_text_color);
        border.applyTo(view);
    }

    public void setLightTextDashedBorder(View view) {
        ShapeModel border = new ShapeModel();
        border.setRadius(DimenUtils.dpToPx(view.getContext(), 2.0F));
        border.setStrokeColorRes(R.color.light_text_color);
        border.setStrokeWidth(1);
        border.applyTo(view);
    }

    public void setInnerBorderDashed(View view) {
        ShapeModel border = new ShapeModel();
        border.setRadius(DimenUtils.dpToPx(view.getContext(), 2.0F));
        border.setStrokeColorRes(R.color.inner_border_color);
        border.setStrokeWidth(1);
        border.applyTo(view);
    }

    public void setInnerBorderWithoutWidth(View view) {
        ShapeModel border = new ShapeModel();
        // Radius 0 gives square corners, and a stroke width of 1 is still set in the inner-border
        // color.
        border.setRadius(0);
        border.setStrokeColorRes(R.color.inner_border_color);
        border.setStrokeWidth(1);
        border.applyTo(view);
    }

    /**
     * color must be a resolved color value, not a resource id, because setSolidColor is used
     * instead of setSolidColorRes. radius is the corner radius, unconverted.
     */
    public void setCustomBorder(View view, int color, int radius) {
        ShapeModel border = new ShapeModel();
        border.setRadius(radius);
        border.setSolidColor(color);
        border.applyTo(view);
    }

    public void setOrdinaryBorder(View view) {
        ShapeModel border = new ShapeModel();
        border.setRadius(0);
        border.setStrokeColorRes(R.color.ordinary_border_color);
        border.setStrokeWidth(1);
        border.applyTo(view);
    }

    public void setMainSolidFill(View view) {
        ShapeModel border = new ShapeModel();
        // This sets only a main-color stroke with square corners. No fill color is set, unlike
        // setMainBorder.
        border.setRadius(0);
        border.setStrokeColorRes(R.color.main_color);
        border.setStrokeWidth(1);
        border.applyTo(view);
    }
}
