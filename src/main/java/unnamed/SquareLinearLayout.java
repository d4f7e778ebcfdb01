package unnamed;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class SquareLinearLayout extends LinearLayout {
    // 200 until a cell is measured, so that no thumbnail is decoded at full size.
    public static int itemSize = 200;
        public SquareLinearLayout(Context context, AttributeSet attrs) {
            super(context, attrs);
        }

        @Override
        public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            // The width spec is passed as the height so the view measures square.
            super.onMeasure(widthMeasureSpec, widthMeasureSpec);
            // Set a square layout.
            setMeasuredDimension(getMeasuredWidth(), getMeasuredWidth() );
            // Static and shared by all instances. It holds the last measured width minus 10.
            itemSize =getMeasuredWidth()-10;
        }


}
