package com.cn.brivator;

public final class R {
    public static final class attr {
    }
    public static final class color {
        public static final int common_bg_color=0x7f040001;
        public static final int common_font_color=0x7f040002;
        public static final int white=0x7f040003;
        public static final int white2=0x7f040004;
        public static final int black=0x7f040005;
        public static final int higher_rate=0x7f040006;
        public static final int lower_rate=0x7f040007;
        public static final int panel_line=0x7f040008;
        public static final int blue=0x7f040009;
        public static final int red=0x7f04000a;
        public static final int transparent_background=0x7f04000b;
        public static final int transparent_background2=0x7f04000c;
        public static final int web_view_background=0x7f040000;
    }
    public static final class drawable {
        public static final int bgmain=0x7f020000;
        public static final int button_draw=0x7f020001;
        public static final int button_pic=0x7f020002;
        public static final int drawpic1=0x7f020003;
        public static final int drawpic2=0x7f020004;
        public static final int icon=0x7f020005;
        public static final int imagebutton1=0x7f020006;
        public static final int imagebutton2=0x7f020007;
        public static final int maintitle=0x7f020008;
        public static final int write=0x7f020009;
        public static final int write_icon=0x7f02000a;
    }
    public static final class id {
        public static final int bgcolor=0x7f070010;
        public static final int button_draw=0x7f070004;
        public static final int button_pic=0x7f070003;
        public static final int clear=0x7f07000a;
        public static final int color_title=0x7f070005;
        public static final int edit=0x7f07000e;
        public static final int eraser=0x7f070009;
        public static final int gallery=0x7f070001;
        public static final int gallery_display=0x7f07000d;
        public static final int grid_color=0x7f070006;
        public static final int grid_view=0x7f070000;
        public static final int line_size=0x7f07000b;
        public static final int maintitle=0x7f070002;
        public static final int paintcolor=0x7f070011;
        public static final int pencil=0x7f070008;
        public static final int save=0x7f07000f;
        public static final int singe_image_c=0x7f070007;
        public static final int surface=0x7f07000c;
    }
    public static final class layout {
        public static final int grid_view=0x7f030000;
        public static final int images_display=0x7f030001;
        public static final int main=0x7f030002;
        public static final int select_color_activity=0x7f030003;
        public static final int singe_image=0x7f030004;
        public static final int surface_diapaly=0x7f030005;
    }
    public static final class menu {
        public static final int grid_menu=0x7f060000;
        public static final int singeimage_menu=0x7f060001;
        public static final int surface_menu=0x7f060002;
        public static final int top_menu=0x7f060003;
    }
    public static final class string {
        public static final int app_name=0x7f050001;
        public static final int bgcolor=0x7f050003;
        public static final int display=0x7f050005;
        public static final int edit=0x7f050007;
        public static final int gallery_dis=0x7f050006;
        public static final int hello=0x7f050000;
        public static final int paintcolor=0x7f050004;
        public static final int save=0x7f050002;
    }
}
