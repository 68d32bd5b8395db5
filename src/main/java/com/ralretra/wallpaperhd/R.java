package com.ralretra.wallpaperhd;

public final class R {
    public static final class anim {
        public static final int alpha = 0x7f040000;
        public static final int head_in = 0x7f040001;
        public static final int head_out = 0x7f040002;
    }
    public static final class array {
        public static final int jazzy_effects = 0x7f0a0001;
        public static final int title = 0x7f0a0000;
    }
    public static final class attr {
        public static final int effect = 0x7f010008;
        public static final int max_velocity = 0x7f01000c;
        public static final int only_animate_fling = 0x7f01000a;
        public static final int only_animate_new_items = 0x7f010009;
        public static final int simulate_grid_with_list = 0x7f01000b;
        public static final int widget_animColor = 0x7f010000;
        public static final int widget_background = 0x7f010001;
        public static final int widget_delayclick = 0x7f010002;
        public static final int widget_type = 0x7f010003;
        public static final int preference_checked = 0x7f010006;
        public static final int preference_show_divider = 0x7f010007;
        public static final int preference_summary = 0x7f010005;
        public static final int preference_title = 0x7f010004;
        public static final int progressIndeterminate = 0x7f01000d;
        public static final int barColor = 0x7f01000e;
        public static final int rimColor = 0x7f01000f;
        public static final int rimWidth = 0x7f010010;
        public static final int spinSpeed = 0x7f010011;
        public static final int barSpinCycleTime = 0x7f010012;
        public static final int circleRadius = 0x7f010013;
        public static final int fillRadius = 0x7f010014;
        public static final int barWidth = 0x7f010015;
        public static final int linearProgress = 0x7f010016;
        public static final int style = 0x7f010017;
        public static final int fadeEnabled = 0x7f010018;
        public static final int outlineEnabled = 0x7f010019;
        public static final int outlineColor = 0x7f01001a;
    }
    public static final class color {
        public static final int background_1=0x7f06000e;
        public static final int category_blue=0x7f060010;
    public static final int color_anim_black=0x7f060006;
        public static final int color_anim_lick_header = 0x7f060003;
        public static final int color_anim_white = 0x7f060007;
        public static final int color_black54 = 0x7f060005;
        public static final int color_black87 = 0x7f060004;
        public static final int color_normal = 0x7f06000d;
        public static final int headbar_bg = 0x7f060002;
        public static final int left_tv_color=0x7f06000f;

        public static final int list_diver_bg = 0x7f060008;
        public static final int preference_title_text_disable = 0x7f060009;
        public static final int preference_title_text_normal = 0x7f06000a;
        public static final int preference_summary_text_disable = 0x7f06000b;
        public static final int preference_summary_text_normal = 0x7f06000c;

        public static final int root_bg=0x7f060001;

        public static final int statusbar_bg = 0x7f060000;
        public static final int selecter_preference_summary = 0x7f060011;

        public static final int selecter_settings_item_text = 0x7f060012;
    }
    public static final class dimen {
        public static final int activity_horizontal_margin=0x7f070003;
        public static final int headerbar_height = 0x7f070000;
        public static final int preference_item_minheight = 0x7f070001;
        public static final int preference_title_textsize = 0x7f070002;
    }
    public static final class drawable {
        public static final int aaa=0x7f020035;
    public static final int back_button = 0x7f020000;
    public static final int back_button_press = 0x7f020001;
    public static final int bbb=0x7f020036;
    public static final int btn_bg_collection = 0x7f020002;
        public static final int btn_bg_download = 0x7f020003;
        public static final int btn_bg_fan = 0x7f020004;
        public static final int btn_bg_setwallpaper = 0x7f020005;
        public static final int btn_bg_share = 0x7f020006;
    public static final int btn_update_dialog = 0x7f020007;
    public static final int btncollection = 0x7f020008;
        public static final int btncollection2 = 0x7f020009;
        public static final int btndownload = 0x7f02000a;
        public static final int btnsetwallpaper = 0x7f02000b;
        public static final int btnshrae=0x7f02000c;
    public static final int circle_progressbar_style = 0x7f02000d;
    public static final int collectionnormal = 0x7f02000e;
        public static final int collectionpress=0x7f02000f;
        public static final int diord_dibu_bg = 0x7f020010;
    public static final int divider_headerbar_bottom = 0x7f020011;
    public static final int downlaodpress=0x7f020012;
        public static final int downloadnormal = 0x7f020013;
        public static final int home_share_pressed=0x7f020014;
    public static final int ic_launcher = 0x7f020015;
        public static final int icon=0x7f020016;
        public static final int icon_add=0x7f020017;
        public static final int icon_arrow_right = 0x7f020018;
    public static final int icon_dialog_close=0x7f020019;
        public static final int icon_dialog_list_checked = 0x7f02001a;
        public static final int icon_header_back = 0x7f02001b;
        public static final int icon_header_pause=0x7f02001c;
        public static final int icon_header_play=0x7f02001d;
        public static final int jiantou=0x7f02001e;
    public static final int left_button = 0x7f02001f;
        public static final int left_button_pressed=0x7f020020;
    public static final int loginactivity = 0x7f020021;
        public static final int material_dialog_bg=0x7f020022;
        public static final int material_selector_dialog_list_checkbox = 0x7f020023;
    public static final int more=0x7f020024;
    public static final int network_no=0x7f020025;
        public static final int refresh = 0x7f020026;
        public static final int right_button=0x7f020027;
        public static final int right_button_pressed = 0x7f020028;
        public static final int save_button=0x7f020029;
        public static final int save_button_pressed=0x7f02002a;
        public static final int search=0x7f02002b;
        public static final int setwallpapernormal=0x7f02002c;
        public static final int setwallpaperpress=0x7f02002d;
        public static final int share_button = 0x7f02002e;
        public static final int sharenormal=0x7f02002f;
        public static final int sharepress=0x7f020030;
    public static final int textview_bg = 0x7f020031;
    public static final int transparent=0x7f020034;
        public static final int wallpaper_icon=0x7f020032;
        public static final int wallpaperloading=0x7f020033;
    }
    public static final class id {
        public static final int center=0x7f050003;
    public static final int left=0x7f050001;
    public static final int normal=0x7f050000;
    public static final int right = 0x7f050002;
        public static final int standard=0x7f050004;
        public static final int accordion = 0x7f05001d;

        public static final int all=0x7f050029;

        public static final int alertTitle=0x7f05005f;

        public static final int banner= 0x7f050040;
        public static final int bottomLayout=0x7f050043;
        public static final int btnBack=0x7f050042;
        public static final int btnCancelversion=0x7f05004a;
        public static final int btnCancelversion2=0x7f05004d;
        public static final int btnEnterversion=0x7f05004c;
        public static final int btnEnterversion2=0x7f05004e;
        public static final int btncollection=0x7f05007c;
        public static final int btndownload=0x7f050073;
        public static final int btnsetwallpaper=0x7f050075;
        public static final int btnsetwallpapercollection=0x7f050044;
        public static final int btnshare=0x7f050074;
    public static final int button1=0x7f050068;
    public static final int button2=0x7f050066;
    public static final int buttonPanel=0x7f050065;
    public static final int cards=0x7f050006;
        public static final int cat_title=0x7f050020;
    public static final int changeviewpage=0x7f050026;
        public static final int checkversion=0x7f050077;
        public static final int cleracache=0x7f050076;
        public static final int close=0x7f050060;
        public static final int collectiongridview=0x7f050046;
        public static final int cubein= 0x7f050014;
        public static final int cubeout=0x7f050015;
        public static final int curl=0x7f050007;
        public static final int custom=0x7f050064;
        public static final int dialog_listview=0x7f050069;
        public static final int dialog_listview_adapter_checkbox=0x7f05006b;
        public static final int dialog_listview_adapter_content=0x7f05006a;
        public static final int dividerShu=0x7f05004b;
        public static final int drawer_layout=0x7f050025;
        public static final int eighteen=0x7f05003b;
        public static final int eigth=0x7f050031;
        public static final int eleven=0x7f050034;
    public static final int et_search_keywords = 0x7f050021;
        public static final int fade=0x7f050010;
        public static final int fan=0x7f05000d;
        public static final int feedback= 0x7f050078;
        public static final int fifteen=0x7f050038;
        public static final int five=0x7f05002e;
        public static final int flip=0x7f050009;
        public static final int fliphorizontal=0x7f050017;
        public static final int flipvertical=0x7f050016;
        public static final int fly= 0x7f05000a;
        public static final int four=0x7f05002d;
        public static final int fourteen=0x7f050037;
        public static final int gridview_item_img=0x7f05004f;
        public static final int grow=0x7f050005;
        public static final int header_left=0x7f05001f;
        public static final int helix=0x7f05000c;
        public static final int icon=0x7f05005e;
        public static final int imgDisplay=0x7f05007a;
        public static final int imgIcon= 0x7f050047;
        public static final int loading=0x7f050057;
        public static final int loginimg=0x7f05005a;
        public static final int main_menu_left=0x7f050028;
        public static final int message= 0x7f050063;
        public static final int more = 0x7f050022;
        public static final int mycollection=0x7f050054;
        public static final int myimg=0x7f050056;
        public static final int mysetting=0x7f050055;
        public static final int myviewpage=0x7f050041;
        public static final int networkimg=0x7f050052;
        public static final int nine=0x7f050032;
        public static final int nineteen=0x7f05003c;
        public static final int notitle_space=0x7f050061;
        public static final int one= 0x7f05002a;
    public static final int okversion = 0x7f05006d;
        public static final int paging_grid_view= 0x7f050050;
        public static final int parentPanel=0x7f05005b;
        public static final int preference_checkbox = 0x7f050072;
        public static final int preference_divider=0x7f05006e;
        public static final int preference_summary=0x7f050071;
        public static final int preference_title=0x7f050070;
        public static final int progressBar1=0x7f05007b;
        public static final int progress_wheel = 0x7f050051;
        public static final int pull_refresh=0x7f050045;
        public static final int ratingus=0x7f050079;
        public static final int refresh=0x7f050053;
        public static final int reverse_fly=0x7f05000b;
        public static final int rotatedown= 0x7f05001c;
        public static final int rotateup=0x7f05001b;
        public static final int scrollView=0x7f050062;
        public static final int search=0x7f050023;
        public static final int seven=0x7f050030;
        public static final int seventeen=0x7f05003a;
        public static final int six=0x7f05002f;
        public static final int sixteen=0x7f050039;
        public static final int slide_in=0x7f050012;
    public static final int stack=0x7f050018;
        public static final int tab_indicator=0x7f050024;
        public static final int tablet=0x7f050013;
        public static final int ten=0x7f050033;
        public static final int thirteen=0x7f050036;
        public static final int three=0x7f05002c;
        public static final int tilt=0x7f05000e;
        public static final int title_layout=0x7f05006f;
        public static final int title_template=0x7f05005d;
    public static final int top=0x7f05001e;
        public static final int topPanel=0x7f05005c;
        public static final int tvContent=0x7f050049;
        public static final int tvTitle=0x7f050048;
        public static final int tvversioncontent=0x7f05006c;
        public static final int twelve=0x7f050035;
        public static final int twenty=0x7f05003d;
        public static final int twentyone=0x7f05003e;
        public static final int twentytwo=0x7f05003f;
        public static final int twirl=0x7f050011;
        public static final int two=0x7f05002b;
        public static final int video_item_image=0x7f050058;
        public static final int video_item_label=0x7f050059;
        public static final int view2=0x7f050067;
        public static final int view_pager= 0x7f050027;
    public static final int wave=0x7f050008;
        public static final int zipper=0x7f05000f;
    public static final int zoomin=0x7f050019;
        public static final int zoomout=0x7f05001a;
    }
    public static final class layout {
        public static final int activity_main=0x7f030000;
        public static final int collectiondetails= 0x7f030001;
        public static final int collectionfragment=0x7f030002;
        public static final int dialog_version=0x7f030003;
        public static final int dialog_version2=0x7f030004;
        public static final int for_gridview_item=0x7f030005;
        public static final int gridview_fragment= 0x7f030006;
        public static final int homepopuwidown= 0x7f030007;
        public static final int item_pager_image = 0x7f030008;
        public static final int loading_view= 0x7f030009;
        public static final int loginactivity = 0x7f03000a;
        public static final int material_alert_dialog = 0x7f03000b;
        public static final int material_dialog_listview = 0x7f03000c;
        public static final int material_dialog_listview_adapter = 0x7f03000d;
        public static final int noupdataversiondialog = 0x7f03000e;
        public static final int preference_checkbox = 0x7f03000f;
        public static final int preference_normal = 0x7f030010;
        public static final int searchdetails= 0x7f030011;
        public static final int settingfragment = 0x7f030012;
        public static final int view_pager_item = 0x7f030013;
        public static final int wallpaperdetails = 0x7f030014;
    }
    public static final class string {
        public static final int abstract1 = 0x7f080029;
        public static final int action_settings=0x7f080003;
    public static final int all=0x7f080028;
        public static final int anime= 0x7f08002a;
        public static final int app_name = 0x7f080000;
        public static final int auto_vehicles = 0x7f08002b;
        public static final int bollywood = 0x7f08002c;
        public static final int checkforupdate=0x7f080047;
        public static final int checkversion=0x7f080043;
    public static final int clearcache=0x7f080042;
    public static final int collection=0x7f08003f;
        public static final int comedy = 0x7f08002d;
        public static final int data=0x7f08004c;
        public static final int deletecontent=0x7f080051;
        public static final int deletesucceed=0x7f080052;
        public static final int descr_image = 0x7f080027;
        public static final int designs = 0x7f08002e;
        public static final int drawn_cartoons = 0x7f08002f;
        public static final int entertainment = 0x7f080030;
        public static final int feedback=0x7f080044;
        public static final int full_app_name = 0x7f080001;
        public static final int games = 0x7f080031;
        public static final int hello_world = 0x7f080002;
        public static final int holiday_occasions = 0x7f080032;
        public static final int lbutton_back = 0x7f080006;
        public static final int lbutton_change_color = 0x7f08000d;
        public static final int lbutton_disabled = 0x7f08000b;
        public static final int lbutton_enabled = 0x7f08000a;
        public static final int lbutton_menu = 0x7f080008;
        public static final int lbutton_sytem_style = 0x7f080009;
        public static final int lbutton_tall = 0x7f08000e;
        public static final int lbutton_title = 0x7f080007;
        public static final int lbutton_toast_system_button = 0x7f08000f;
        public static final int lbutton_wicth_background_color = 0x7f08000c;
        public static final int ldialog_list = 0x7f080024;
        public static final int ldialog_normal = 0x7f080022;
        public static final int ldialog_normal_longmsg = 0x7f080023;
        public static final int ldialog_single_choice = 0x7f080025;
        public static final int ldialog_system = 0x7f080021;
        public static final int ldialog_title = 0x7f080020;
        public static final int ldrawer_item1 = 0x7f08001b;
        public static final int ldrawer_item2 = 0x7f08001c;
        public static final int ldrawer_item3 = 0x7f08001d;
        public static final int ldrawer_item4 = 0x7f08001e;
        public static final int ldrawer_right_content = 0x7f08001f;
        public static final int ldrawer_title = 0x7f08001a;
        public static final int lframelayout_title = 0x7f080012;
        public static final int lframelayout_toast_system_button = 0x7f080013;
        public static final int limagebutton_title = 0x7f080010;
        public static final int limagebutton_toast_system_button = 0x7f080011;
        public static final int logos = 0x7f080033;
        public static final int love = 0x7f080034;
        public static final int lpreference_checkbox_summary = 0x7f080016;
        public static final int lpreference_checkbox_title = 0x7f080015;
        public static final int lpreference_normal_summary = 0x7f080018;
        public static final int lpreference_normal_title = 0x7f080017;
        public static final int lpreference_title = 0x7f080014;
        public static final int lpreference_toast_normal_click = 0x7f080019;
        public static final int ltab_title = 0x7f080026;
        public static final int mail = 0x7f080041;
        public static final int main_setting = 0x7f080005;
        public static final int main_title = 0x7f080004;
        public static final int music = 0x7f080035;
        public static final int mycollec1= 0x7f08004d;
        public static final int mycollec2=0x7f08004e;
        public static final int nature_landscape = 0x7f080036;
        public static final int network=0x7f08004f;
        public static final int news_politics = 0x7f080037;
        public static final int other = 0x7f080038;
        public static final int people = 0x7f080039;
        public static final int pets_animals = 0x7f08003a;


        public static final int prompt=0x7f080050;
        public static final int ratingus=0x7f080045;
        public static final int setting=0x7f080040;
        public static final int showversion=0x7f080046;
        public static final int signs_sayings = 0x7f08003b;
        public static final int spiritual = 0x7f08003c;
        public static final int sport = 0x7f08003d;
        public static final int technology = 0x7f08003e;
        public static final int update_dialog_cancel=0x7f08004a;
        public static final int update_dialog_msg=0x7f080049;
        public static final int update_dialog_ok=0x7f08004b;
        public static final int update_dialog_title=0x7f080048;
    }
    public static final class style {
        public static final int AppBaseTheme = 0x7f090000;

        /** Application theme.
         */
        public static final int AppTheme = 0x7f090001;
        public static final int ProgressBarStyle = 0x7f090002;
        public static final int mystyle = 0x7f090003;
        public static final int CustomDialog3 = 0x7f090004;
        public static final int CustomProgressDialog = 0x7f090005;  
        public static final int CustomDialog = 0x7f090006;
        public static final int headerbar_text_style = 0x7f090007;
    }
    public static final class styleable {
        public static final int[] JazzyListView = {
            0x7f010008, 0x7f010009, 0x7f01000a, 0x7f01000b, 0x7f01000c
        };
        public static final int JazzyListView_effect = 0;
        public static final int JazzyListView_max_velocity = 4;
        public static final int JazzyListView_only_animate_fling = 2;
        public static final int JazzyListView_only_animate_new_items = 1;
        public static final int JazzyListView_simulate_grid_with_list = 3;
        
        public static final int[] JazzyViewPager = {
            0x7f010017, 0x7f010018, 0x7f010019, 0x7f01001a
        };
        public static final int JazzyViewPager_fadeEnabled = 1;
        public static final int JazzyViewPager_outlineColor = 3;
        public static final int JazzyViewPager_outlineEnabled = 2;
        public static final int JazzyViewPager_style = 0;
      
        public static final int[] LButtonStyle = {
            0x7f010000, 0x7f010001, 0x7f010002, 0x7f010003
        };
        public static final int LButtonStyle_widget_animColor = 0;
        public static final int LButtonStyle_widget_background = 1;
        public static final int LButtonStyle_widget_delayclick = 2;
        public static final int LButtonStyle_widget_type = 3;
        
        public static final int[] PreferenceStyle = {
            0x7f010004, 0x7f010005, 0x7f010006, 0x7f010007
        };
        public static final int PreferenceStyle_preference_checked = 2;
        public static final int PreferenceStyle_preference_show_divider = 3;
        public static final int PreferenceStyle_preference_summary = 1;
        public static final int PreferenceStyle_preference_title = 0; 
        public static final int[] ProgressWheel = {
            0x7f01000d, 0x7f01000e, 0x7f01000f, 0x7f010010, 0x7f010011,
            0x7f010012, 0x7f010013, 0x7f010014, 0x7f010015, 0x7f010016
        };
        public static final int ProgressWheel_barColor = 1;
        public static final int ProgressWheel_barSpinCycleTime = 5;
        public static final int ProgressWheel_barWidth = 8;
        public static final int ProgressWheel_circleRadius = 6;
        public static final int ProgressWheel_fillRadius = 7;
        public static final int ProgressWheel_linearProgress = 9;
        public static final int ProgressWheel_progressIndeterminate = 0;
        public static final int ProgressWheel_rimColor = 2;
        public static final int ProgressWheel_rimWidth = 3;
        public static final int ProgressWheel_spinSpeed = 4;
    }
}
