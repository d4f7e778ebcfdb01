package unnamed;

import android.widget.LinearLayout;

public class SquareLinearLayout extends LinearLayout {
    public static int itemSize;
        protected SquareLinearLayout() {
            super(null);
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
