package androidx.cardview;

public final class R {
    private R() {
    }

    public static final class attr {
        public static final int cardBackgroundColor = 2130968694;
        public static final int cardCornerRadius = 2130968695;
        public static final int cardElevation = 2130968696;
        public static final int cardMaxElevation = 2130968697;
        public static final int cardPreventCornerOverlap = 2130968698;
        public static final int cardUseCompatPadding = 2130968699;
        public static final int cardViewStyle = 2130968700;
        public static final int contentPadding = 2130968796;
        public static final int contentPaddingBottom = 2130968797;
        public static final int contentPaddingLeft = 2130968798;
        public static final int contentPaddingRight = 2130968799;
        public static final int contentPaddingTop = 2130968800;

        private attr() {
        }
    }

    public static final class color {
        public static final int cardview_dark_background = 2131099699;
        public static final int cardview_light_background = 2131099700;
        public static final int cardview_shadow_end_color = 2131099701;
        public static final int cardview_shadow_start_color = 2131099702;

        private color() {
        }
    }

    public static final class dimen {
        public static final int cardview_compat_inset_shadow = 2131165269;
        public static final int cardview_default_elevation = 2131165270;
        public static final int cardview_default_radius = 2131165271;

        private dimen() {
        }
    }

    public static final class style {
        public static final int Base_CardView = 2131820556;
        public static final int CardView = 2131820740;
        public static final int CardView_Dark = 2131820741;
        public static final int CardView_Light = 2131820742;

        private style() {
        }
    }

    public static final class styleable {
        public static final int[] CardView;
        public static final int CardView_android_minHeight = 1;
        public static final int CardView_android_minWidth = 0;
        public static final int CardView_cardBackgroundColor = 2;
        public static final int CardView_cardCornerRadius = 3;
        public static final int CardView_cardElevation = 4;
        public static final int CardView_cardMaxElevation = 5;
        public static final int CardView_cardPreventCornerOverlap = 6;
        public static final int CardView_cardUseCompatPadding = 7;
        public static final int CardView_contentPadding = 8;
        public static final int CardView_contentPaddingBottom = 9;
        public static final int CardView_contentPaddingLeft = 10;
        public static final int CardView_contentPaddingRight = 11;
        public static final int CardView_contentPaddingTop = 12;

        static {
            int[] iArr = new int[13];
            iArr[0] = 16843071;
            iArr[1] = 16843072;
            iArr[2] = 2130968694;
            iArr[3] = 2130968695;
            iArr[4] = 2130968696;
            iArr[5] = 2130968697;
            iArr[6] = 2130968698;
            iArr[7] = 2130968699;
            iArr[8] = 2130968796;
            iArr[9] = 2130968797;
            iArr[10] = 2130968798;
            iArr[11] = 2130968799;
            iArr[12] = 2130968800;
            CardView = iArr;
        }

        private styleable() {
        }
    }
}
