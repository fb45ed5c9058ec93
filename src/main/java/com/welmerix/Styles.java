package com.welmerix;

/**
 * Attribute sets read by the app's own views with obtainStyledAttributes; the index of each entry is
 * the index the view reads. obtainStyledAttributes wants each set sorted by attribute id.
 */
public final class Styles {

    private Styles() {
    }

    public static final class Styleables {

        private Styleables() {
        }

        /**
         * view/MyEditText: 0 textSize, 1 text, 2 hint, 3 maxLines, 4 minLines, 5 maxLength,
         * 6 paddingStart, 7 paddingEnd, 8 textCountSize.
         */
        public static final int[] MyEditText = {
                android.R.attr.textSize,
                android.R.attr.text,
                android.R.attr.hint,
                android.R.attr.maxLines,
                android.R.attr.minLines,
                android.R.attr.maxLength,
                android.R.attr.paddingStart,
                android.R.attr.paddingEnd,
                R.attr.textCountSize,
        };

        /**
         * view/MyRelativeTitle: 0 src (image of the right button, shown when given), 1 text (title).
         */
        public static final int[] MyRelativeTitle = {
                android.R.attr.src,
                android.R.attr.text,
        };
    }
}
