package com.pellaro.ajm.game.xygle;

public final class R {
	public static final class styleable {
		public static final int CornerCompatView_jm_radius = 0;
		public static final int[] CornerCompatView = {0x7f010000};
	}
	public static final class attr {
		/** radius */
		public static final int jm_radius = 0x7f010000;
	}
	public static final class dimen {
		public static final int init_tip=0x7f060009;
		public static final int jm_auto_login_height=0x7f060000;
		public static final int jm_exit_dialog_height=0x7f060001;
		public static final int jm_guest_height_old=0x7f060002;
		public static final int jm_login_height=0x7f060003;
		public static final int jm_login_height_old=0x7f060004;
		public static final int jm_login_width=0x7f060005;
		public static final int jm_notice_height=0x7f060006;
		public static final int jm_notice_width=0x7f060007;
		public static final int jm_register_height_old=0x7f060008;

		public static final int jm_float_icon_size=0x7f06000a;
		public static final int jm_float_tip_size=0x7f06000b;
		public static final int jm_forget_text_margin_top=0x7f06000c;
		public static final int jm_input_height=0x7f06000d;
		public static final int jm_input_icon=0x7f06000e;
		public static final int jm_input_icon_margin_right=0x7f06000f;

		public static final int jm_login_icon_height=0x7f060010;
		public static final int jm_login_icon_width=0x7f060011;
		public static final int jm_login_kefu_height=0x7f060012;
		public static final int jm_login_kefu_width=0x7f060013;
		public static final int jm_login_logo_height=0x7f060014;
		public static final int jm_login_logo_width=0x7f060015;
		public static final int jm_login_radius=0x7f060016;
		public static final int jm_login_submit_margin_top=0x7f060017;
		public static final int jm_login_switch_height=0x7f060018;
		public static final int jm_login_switch_width=0x7f060019;
		public static final int jm_login_top_height=0x7f06001a;
		public static final int jm_notice_radius=0x7f06001b;
		public static final int jm_webview_radius=0x7f06001c;
	}
	public static final class layout {
		public static final int jm_activity_game=0x7f040000;
		public static final int jm_dialog_ios=0x7f040001;

		public static final int jm_float_view = 0x7f040002;
		public static final int jmautologin=0x7f040003;

		public static final int jmautologin_new=0x7f040004;
		public static final int jmautologin_p=0x7f04001d;
		public static final int jmcommunity=0x7f040005;
		public static final int jmexitdialog=0x7f040006;
		public static final int jmexitdialog_new=0x7f040007;
		public static final int jmitemcountlist=0x7f040008;
		public static final int jmitemmoblielist=0x7f040009;

		public static final int jmlogin_main=0x7f04000a;

		public static final int jmlogin_main_en=0x7f04000b;

		public static final int jmlogin_main_new=0x7f04000c;
		public static final int jmlogin_main_p=0x7f04001e;
		public static final int jmloginbase=0x7f04000d;
		public static final int jmnotice=0x7f04000e;
		public static final int jmpopwindow=0x7f04000f;
		public static final int jmsetpwd=0x7f040010;
		public static final int jmsetpwd_new=0x7f040011;

		public static final int jmsetuser=0x7f040012;

		public static final int jmsetuser_en=0x7f040013;

		public static final int jmsetuser_new=0x7f040014;
		public static final int jmsetuser_p=0x7f04001f;
		public static final int jmtoast=0x7f040015;
		public static final int jmuserinfo=0x7f040016;
		public static final int jmuserlogin=0x7f040017;
		public static final int jmuserlogin_new=0x7f040018;
		public static final int jmuserlogin_p=0x7f040020;
		public static final int jmuserp=0x7f040019;
		public static final int jmuserregister=0x7f04001a;
		public static final int jmuserregister_en=0x7f04001b;
		public static final int jmuserregister_new=0x7f04001c;
		public static final int jmuserregister_p=0x7f040021;

		public static final int qy_amountitem = 0x7f040022;
		public static final int qy_float_view = 0x7f040023;
		public static final int qy_payitem = 0x7f040024;
		public static final int qyexitdialog = 0x7f040025;
		public static final int qyflatpay = 0x7f040026;
		public static final int qyflatpay_portrait = 0x7f040027;
		public static final int qyitemcountlist = 0x7f040028;

		public static final int qylogin_main = 0x7f040029;
		public static final int qyloginbase = 0x7f04002a;

		public static final int qylogindialog = 0x7f04002b;
		public static final int qypay = 0x7f04002c;
		public static final int qypay_portrait = 0x7f04002d;
		public static final int qyphoneregister = 0x7f04002e;
		public static final int qypopwindow = 0x7f04002f;
		public static final int qyrecharge_result = 0x7f040030;
		public static final int qyrechargewebview = 0x7f040031;
		public static final int qyupdatedialog = 0x7f040032;
		public static final int qyuserinfo = 0x7f040033;
		public static final int qyuserregiseter = 0x7f040034;
	}

	public static final class drawable {
		public static final int jm_account = 0x7f020000;
		public static final int jm_agree = 0x7f020001;
		public static final int jm_agree_on = 0x7f020002;
		public static final int jm_auto_logo = 0x7f020003;
		public static final int jm_back = 0x7f020004;
		public static final int jm_backlogin_btn = 0x7f020005;
		public static final int jm_blues_codebtn_style = 0x7f020006;
		public static final int jm_blues_codebtn_style_new = 0x7f020007;
		public static final int jm_cancel = 0x7f020008;
		public static final int jm_code = 0x7f020009;
		public static final int jm_cut = 0x7f02000a;
		public static final int jm_cut_btn = 0x7f02000b;
		public static final int jm_dialog_ios_bg = 0x7f02000c;
		public static final int jm_exit_dialog_bg = 0x7f02000d;
		public static final int jm_eye_close = 0x7f02000e;
		public static final int jm_eye_open = 0x7f02000f;
		public static final int jm_float = 0x7f020010;
		public static final int jm_float_move = 0x7f020011;
		public static final int jm_float_move_new = 0x7f020012;
		public static final int jm_float_new = 0x7f020013;
		public static final int jm_float_on = 0x7f020014;
		public static final int jm_float_on_new = 0x7f020015;
		public static final int jm_gift = 0x7f020016;
		public static final int jm_input_bg = 0x7f020017;
		public static final int jm_interval = 0x7f020018;
		public static final int jm_iphone = 0x7f020019;
		public static final int jm_kefu = 0x7f02001a;
		public static final int jm_kefu_new = 0x7f02001b;
		public static final int jm_login_bg = 0x7f02001c;

		public static final int jm_logo = 0x7f02001d;
		public static final int jm_logo_new = 0x7f02001e;
		public static final int jm_message_tip = 0x7f02001f;
		public static final int jm_password = 0x7f020020;
		public static final int jm_phone = 0x7f020021;
		public static final int jm_pwd = 0x7f020022;
		public static final int jm_select_left_checked = 0x7f020023;
		public static final int jm_select_left_normal = 0x7f020024;
		public static final int jm_select_right_checked = 0x7f020025;
		public static final int jm_select_right_normal = 0x7f020026;
		public static final int jm_toast = 0x7f020027;
		public static final int jm_urpulldown = 0x7f020028;
		public static final int jm_urpulldown_new = 0x7f020029;
		public static final int jm_urpullup_new = 0x7f02002a;
		public static final int jm_user = 0x7f02002b;
		public static final int jm_userl = 0x7f02002c;

		public static final int jmagreeradio = 0x7f02002d;
		public static final int jmautologinb = 0x7f02002e;
		public static final int jmblues_btn_style = 0x7f02002f;
		public static final int jmdialog = 0x7f020030;
		public static final int jmfloat_bg = 0x7f020031;
		public static final int jmloading = 0x7f020032;
		public static final int jmloading_new = 0x7f020033;
		public static final int jmloginb = 0x7f020034;

		public static final int jmwhite_bg_buttom_more_count = 0x7f020035;

		public static final int loading = 0x7f020036;
		public static final int login_bg = 0x7f020037;
		public static final int qy_alipay = 0x7f020038;
		public static final int qy_back = 0x7f020039;
		public static final int qy_checkbox = 0x7f02003a;
		public static final int qy_close = 0x7f02003b;
		public static final int qy_credit = 0x7f02003c;
		public static final int qy_deposit = 0x7f02003d;
		public static final int qy_float_logo = 0x7f02003e;

		public static final int qy_floatleft = 0x7f02003f;
		public static final int qy_floatleftr = 0x7f020040;
		public static final int qy_floatlogo = 0x7f020041;
		public static final int qy_floatright = 0x7f020042;
		public static final int qy_floatrightr = 0x7f020043;

		/* 浮点 */
		public static final int qy_fudian = 0x7f020044;

		/* 客服 */
		public static final int qy_kefur = 0x7f020045;
		public static final int qy_kefut = 0x7f020046;

		/* 礼包 */
		public static final int qy_libaor = 0x7f020047;
		public static final int qy_libaot = 0x7f020048;

		public static final int qy_login_up = 0x7f020049;
		public static final int qy_loginimg = 0x7f02004a;
		public static final int qy_logintip = 0x7f02004b;
		public static final int qy_ptb = 0x7f02004c;
		public static final int qy_pya = 0x7f02004d;
		public static final int qy_pyb = 0x7f02004e;
		public static final int qy_tuijian = 0x7f02004f;
		public static final int qy_user = 0x7f020050;
		public static final int qy_wechat = 0x7f020051;
		public static final int qyblues_btn_style = 0x7f020052;

		public static final int qydialog = 0x7f020053;

		public static final int qyeditlogin = 0x7f020054;
		public static final int qyfloat_bg = 0x7f020055;
		public static final int qygraynessrect_gray = 0x7f020056;
		public static final int qygreenrect_codegray = 0x7f020057;
		public static final int qygreenrect_gray = 0x7f020058;
		public static final int qyloginb = 0x7f020059;
		public static final int qyorange_btn_style = 0x7f02005a;
		public static final int qyorangerect_gray = 0x7f02005b;

		public static final int qyrecharge_result_style = 0x7f02005c;
		public static final int qywhite_bg_buttom_more_count = 0x7f02005d;
	}

	public static final class color {

		public static final int init_tip = 0x7f080000;
		public static final int jm_dialog_line = 0x7f080001;
		public static final int jm_exit_dialog_bg = 0x7f080002;
		public static final int jm_other = 0x7f080003;
		public static final int jm_transparent = 0x7f080004;
		public static final int jmfont_black = 0x7f080005;
		public static final int jmfont_blues = 0x7f080006;
		public static final int jmfont_gray = 0x7f080007;
		public static final int jmfont_red = 0x7f080008;

		public static final int jmfont_white = 0x7f080009;
		public static final int jmtransparent_background = 0x7f08000a;

		public static final int qyfont_black = 0x7f08000c;
		public static final int qyfontgrey_black = 0x7f08000d;
		public static final int qyfont_orange = 0x7f08000e;
		public static final int qyfont_white = 0x7f08000f;
		public static final int qyother = 0x7f080010;
		public static final int qytransparent_background = 0x7f08000b;
	}

	public static final class id {
		public static final int TextView=0x7f0a0015;
		public static final int account_tip=0x7f0a0007;
		public static final int auto_login=0x7f0a0045;
		public static final int btbacklogin=0x7f0a0012;
		public static final int btgetgame=0x7f0a0037;
		public static final int btptb=0x7f0a0065;
		public static final int btsubmit=0x7f0a0042;
		public static final int button_cancel=0x7f0a0064;
		public static final int button_updata=0x7f0a0073;
		public static final int cardgrid=0x7f0a0056;
		public static final int code_bg=0x7f0a0020;
		public static final int confirm=0x7f0a0004;
		public static final int content=0x7f0a0003;
		public static final int content_view=0x7f0a0018;
		public static final int dialog_cancel=0x7f0a0013;
		public static final int dialog_exit=0x7f0a0014;
		public static final int edit_code=0x7f0a001f;
		public static final int edit_iphone=0x7f0a001e;
		public static final int edit_pwa=0x7f0a003f;
		public static final int edit_pwd=0x7f0a0033;
		public static final int edit_user=0x7f0a0035;
		public static final int edit_usera=0x7f0a003e;
		public static final int email=0x7f0a0027;
		public static final int eye=0x7f0a0046;
		public static final int float_view=0x7f0a000d;
		public static final int float_view_icon_imageView=0x7f0a000e;
		public static final int forget=0x7f0a0029;
		public static final int gif=0x7f0a002c;
		public static final int gift_tip=0x7f0a000a;
		public static final int ibcancel=0x7f0a0016;
		public static final int ibcode=0x7f0a0021;
		public static final int ibpulldown=0x7f0a003b;
		public static final int icon_tip=0x7f0a000f;
		public static final int iphoe_bg=0x7f0a001b;
		public static final int iphoneback=0x7f0a0074;
		public static final int iphonebtlg=0x7f0a0034;
		public static final int ivback=0x7f0a003d;
		public static final int ivclose=0x7f0a0075;
		public static final int ivdirect=0x7f0a0044;
		public static final int ivkefu=0x7f0a0019;
		public static final int ivpull=0x7f0a001d;
		public static final int ivregister=0x7f0a0026;
		public static final int ivvisitor=0x7f0a0043;
		public static final int linear=0x7f0a0010;
		public static final int linearl=0x7f0a0017;
		public static final int ll_menu=0x7f0a0005;
		public static final int loading=0x7f0a0001;

		public static final int login_text=0x7f0a0063;
		public static final int logo=0x7f0a002e;
		public static final int mobilebt=0x7f0a0024;
		public static final int mobileidtv=0x7f0a001c;
		public static final int next_button_updata=0x7f0a0072;
		public static final int password=0x7f0a0028;

		public static final int payamount=0x7f0a0047;

		public static final int payimage=0x7f0a004c;
		public static final int payli=0x7f0a004b;
		public static final int payname=0x7f0a004d;
		public static final int pop=0x7f0a0059;

		public static final int poplist=0x7f0a002d;
		public static final int pwdtv=0x7f0a0032;

		public static final int pwr=0x7f0a0031;
		public static final int qy_backiv=0x7f0a004e;

		public static final int qy_btcode=0x7f0a006a;
		public static final int qy_edit_code=0x7f0a0069;
		public static final int qy_edit_phone=0x7f0a0068;
		// 密码
		public static final int qy_edit_pwd=0x7f0a005d;
		public static final int qy_edit_rgpwd=0x7f0a0078;
		public static final int qy_edit_user=0x7f0a005a;
		public static final int qy_editrg_user=0x7f0a0077;
		public static final int qy_forgetpassword=0x7f0a005e;
		public static final int qy_ivback=0x7f0a0067;
		public static final int qy_login=0x7f0a005f;
		public static final int qy_phonemsg=0x7f0a006d;
		public static final int qy_phoneregister=0x7f0a006c;
		public static final int qy_phonerregister=0x7f0a0060;
		public static final int qy_phonetv=0x7f0a007c;
		public static final int qy_userlist=0x7f0a005b;
		public static final int qy_usermsg=0x7f0a007b;
		public static final int qy_userregiseter_bt=0x7f0a007a;
		public static final int qy_userregister=0x7f0a0061;

		public static final int qyactivity=0x7f0a0055;

		public static final int qycontent=0x7f0a0062;
		public static final int qyetsum=0x7f0a0051;
		public static final int qyflatpaymoney=0x7f0a0050;
		public static final int register=0x7f0a002a;
		public static final int remembpwcb=0x7f0a0040;
		public static final int result=0x7f0a006e;

		public static final int result_updata=0x7f0a0071;
		public static final int resultbutton=0x7f0a006f;
		public static final int rewardgrid=0x7f0a0054;
		public static final int submit=0x7f0a002b;
		public static final int termsofservice=0x7f0a006b;
		public static final int tip=0x7f0a0002;
		public static final int tv_account=0x7f0a0006;
		public static final int tv_fudian=0x7f0a004a;
		public static final int tv_gift=0x7f0a0009;
		public static final int tv_gift_line=0x7f0a0008;
		public static final int tv_kefu=0x7f0a000c;
		public static final int tv_kefu_line=0x7f0a000b;
		public static final int tv_libao=0x7f0a0048;
		public static final int tv_tuijian=0x7f0a0049;
		public static final int tvamount=0x7f0a0066;
		public static final int tvforgot=0x7f0a0022;
		public static final int tviphone=0x7f0a0058;
		public static final int tvmobile=0x7f0a0030;
		public static final int tvmsg=0x7f0a0036;
		public static final int tvptamount=0x7f0a0053;
		public static final int tvqq=0x7f0a0057;
		public static final int tvurl=0x7f0a0041;
		public static final int tvuser=0x7f0a0039;
		public static final int tvusername=0x7f0a0011;
		public static final int tvversion=0x7f0a001a;

		public static final int tvvistor=0x7f0a0025;
		public static final int user_icon=0x7f0a0052;

		public static final int user_pwd=0x7f0a005c;
		public static final int userlgbt=0x7f0a0023;
		public static final int userloginbt=0x7f0a003c;
		public static final int usernametv=0x7f0a004f;
		public static final int userpd=0x7f0a003a;
		public static final int userr_icon=0x7f0a0076;
		public static final int userr_pwd=0x7f0a0079;
		public static final int usertv=0x7f0a002f;
		public static final int visitor_login=0x7f0a0038;
		public static final int web_backbtn=0x7f0a0070;
		public static final int webview=0x7f0a0000;
	}

	public static final class mipmap {
		public static final int common_sdk_icon=0x7f030000;
	}

	public static final class style {
		public static final int AnimationActivity=0x7f090000;
		public static final int CustomDialog=0x7f090009;
		public static final int game=0x7f090001;
		public static final int jm_MyDialog=0x7f090002;
		public static final int jm_Transparent=0x7f090003;

		public static final int jm_popwindow_anim_style=0x7f090004;
		public static final int login=0x7f090005;
		public static final int qytx_MyDialog=0x7f090007;
		public static final int qytx_Transparent=0x7f090006;
		public static final int qytx_popwindow_anim_style=0x7f090008;
	}

	public static final class string {
		public static final int app_name=0x7f07003c;

		public static final int click_to_login=0x7f07003d;
		public static final int confirm=0x7f07003e;

		public static final int init=0x7f07003f;
		public static final int init_failure=0x7f070040;
		public static final int common_sdk_name_qs3z938d=0x7f070041;
		public static final int auto_bt_msg=0x7f070001;
		public static final int auto_text_msg=0x7f070002;
		public static final int auto_text_tip=0x7f070003;

		public static final int email_edit_hint=0x7f070004;

		public static final int exit_no=0x7f070005;
		public static final int exit_title=0x7f070006;
		public static final int exit_yes=0x7f070007;

		public static final int float_gift=0x7f070008;

		public static final int float_kefu_msg=0x7f070009;
		public static final int float_user_msg=0x7f07000a;

		public static final int function_not_open=0x7f07000b;

		public static final int http_rror_msg=0x7f07000c;
		public static final int jm_auto_login=0x7f07000d;
		public static final int jm_confirm=0x7f07000e;
		public static final int jm_dialog_title=0x7f07000f;

		public static final int jm_email_login_title=0x7f070010;
		public static final int jm_forget_password=0x7f070011;
		public static final int jm_no_install_wechat=0x7f070012;

		public static final int jm_permission_tip_float=0x7f070013;
		public static final int jm_permission_tip_init=0x7f070014;
		public static final int jm_play=0x7f070015;
		public static final int jm_register=0x7f070016;
		public static final int jm_register_success_title=0x7f070017;
		public static final int jm_register_title=0x7f070018;
		public static final int jm_screenshot_tip=0x7f070019;
		public static final int jm_user_name=0x7f07001a;
		public static final int jm_user_name_hint=0x7f07001b;
		public static final int jm_visitor_login=0x7f07001c;

		public static final int login_tip=0x7f07001d;

		public static final int moblie_bt_code=0x7f07001e;
		public static final int moblie_bt_login=0x7f07001f;
		public static final int moblie_bt_user=0x7f070020;
		public static final int moblie_edit_code_hint=0x7f070021;
		public static final int moblie_edit_hint=0x7f070022;
		public static final int moblie_login_title=0x7f070023;
		public static final int moblie_text_msg=0x7f070024;
		public static final int moblie_text_register=0x7f070025;
		public static final int moblie_text_visitor=0x7f070026;

		public static final int other_login=0x7f070027;
		public static final int setpwd_text_msg=0x7f070028;
		public static final int setpwd_text_title=0x7f070029;

		public static final int setuser_bt_msg=0x7f07002a;
		public static final int setuser_text_tip=0x7f07002b;
		public static final int setuser_text_title=0x7f070000;

		public static final int snapshot_save=0x7f07002c;

		public static final int toast_welcome_msg=0x7f07002d;

		public static final int user_bt_login=0x7f07002e;
		public static final int user_bt_submit=0x7f07002f;
		public static final int user_edit_hint=0x7f070030;
		public static final int user_edit_pwdhint=0x7f070031;
		public static final int user_forgot_msg=0x7f070032;
		public static final int user_hintcode_msg=0x7f070033;
		public static final int user_hintpwd_msg=0x7f070034;
		public static final int user_hintuser_msg=0x7f070035;
		public static final int user_text_deal=0x7f070036;
		public static final int user_text_end=0x7f070037;
		public static final int user_text_msg=0x7f070038;
		public static final int user_text_my=0x7f070039;
		public static final int user_text_pwd=0x7f07003a;
		public static final int user_text_title=0x7f07003b;
	}

	public static final class anim {
		public static final int anim_enter=0x7f050000;
		public static final int anim_exit=0x7f050001;
	}

}
