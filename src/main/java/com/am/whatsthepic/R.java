package com.am.whatsthepic;

/** Automatically generated file. DO NOT MODIFY */
public final class R {
    public static final class attr {
    }
    public static final class color {
        public static final int transparent_white=0x7f040000;
    }
    public static final class drawable {
        public static final int background=0x7f020000;
        public static final int button=0x7f020001;
        public static final int icon=0x7f020002;
        public static final int letterbutton=0x7f020003;
        public static final int letterplate=0x7f020004;
        public static final int levelplate=0x7f020005;
        public static final int moneyplate=0x7f020006;
        public static final int orange_button=0x7f020007;
        public static final int pic_10_1=0x7f020008;
        public static final int pic_11_1=0x7f020009;
        public static final int pic_12_1=0x7f02000a;
        public static final int pic_13_1=0x7f02000b;
        public static final int pic_14_1=0x7f02000c;
        public static final int pic_15_1=0x7f02000d;
        public static final int pic_16_1=0x7f02000e;
        public static final int pic_17_1=0x7f02000f;
        public static final int pic_18_1=0x7f020010;
        public static final int pic_19_1=0x7f020011;
        public static final int pic_1_1=0x7f020012;
        public static final int pic_20_1=0x7f020013;
        public static final int pic_21_1=0x7f020014;
        public static final int pic_22_1=0x7f020015;
        public static final int pic_23_1=0x7f020016;
        public static final int pic_24_1=0x7f020017;
        public static final int pic_25_1=0x7f020018;
        public static final int pic_26_1=0x7f020019;
        public static final int pic_27_1=0x7f02001a;
        public static final int pic_28_1=0x7f02001b;
        public static final int pic_29_1=0x7f02001c;
        public static final int pic_2_1=0x7f02001d;
        public static final int pic_30_1=0x7f02001e;
        public static final int pic_31_1=0x7f02001f;
        public static final int pic_32_1=0x7f020020;
        public static final int pic_33_1=0x7f020021;
        public static final int pic_34_1=0x7f020022;
        public static final int pic_35_1=0x7f020023;
        public static final int pic_36_1=0x7f020024;
        public static final int pic_3_1=0x7f020025;
        public static final int pic_4_1=0x7f020026;
        public static final int pic_5_1=0x7f020027;
        public static final int pic_6_1=0x7f020028;
        public static final int pic_7_1=0x7f020029;
        public static final int pic_8_1=0x7f02002a;
        public static final int pic_9_1=0x7f02002b;
        public static final int playbutton=0x7f02002c;
        public static final int removelettersbutton=0x7f02002d;
        public static final int showletterbutton=0x7f02002e;
        public static final int square=0x7f02002f;
    }
    public static final class id {
        public static final int congratulations_text_view=0x7f07000c;
        public static final int container=0x7f070000;
        public static final int erasing_image_view=0x7f070004;
        public static final int game_stat_header_layout=0x7f070001;
        public static final int letters_grid_view=0x7f070008;
        public static final int level_number_text_view=0x7f070002;
        public static final int mail_link_text_view=0x7f070009;
        public static final int money_earned_text_view=0x7f070003;
        public static final int next_puzzle_button=0x7f070007;
        public static final int play_game_button=0x7f07000b;
        public static final int puzzle_cells=0x7f070006;
        public static final int reveals_remaining_text_view=0x7f070005;
        public static final int review_game_on_gplay_button=0x7f07000a;
        public static final int show_next_puzzle=0x7f07000d;
    }
    public static final class layout {
        public static final int game=0x7f030000;
        public static final int game_over_screen=0x7f030001;
        public static final int main=0x7f030002;
        public static final int next_level=0x7f030003;
    }
    public static final class string {
        public static final int add_review=0x7f050010;
        public static final int app_name=0x7f050000;
        public static final int cancel=0x7f050006;
        public static final int coins=0x7f050004;
        public static final int congratulations_message=0x7f05000d;
        public static final int correct=0x7f050009;
        public static final int game_review=0x7f05000e;
        public static final int hide_incorrect_letters_from_puzzle_cost=0x7f050001;
        public static final int hide_letters_bonus=0x7f050014;
        public static final int incorrect_word=0x7f050003;
        public static final int level=0x7f050008;
        public static final int next_button=0x7f05000a;
        public static final int next_puzzle=0x7f050013;
        public static final int not_enough_money=0x7f050007;
        public static final int ok=0x7f050005;
        public static final int open_letters_bonus=0x7f050015;
        public static final int play=0x7f050011;
        public static final int show_correct_letters_cost=0x7f050002;
        public static final int squares_reveals=0x7f05000c;
        public static final int thanks=0x7f05000f;
        public static final int ura=0x7f05000b;
        public static final int you_earned_money=0x7f050012;
    }
    public static final class style {
        public static final int Theme_Transparent=0x7f060000;
    }
}
