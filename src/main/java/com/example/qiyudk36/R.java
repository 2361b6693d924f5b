package com.example.qiyudk36;

public final class R {
    public static final class color {
        public static final int qytransparent_background=0x7f040000;
        public static final int qyfont_black=0x7f040001;
        public static final int qyfontgrey_black=0x7f040002;
        public static final int qyfont_orange=0x7f040003;
        public static final int qyfont_white=0x7f040004;
        public static final int qyother=0x7f040005;
    }
    public static final class dimen {
        public static final int activity_horizontal_margin=0x7f050000;
        public static final int activity_vertical_margin=0x7f050001;
    }
    public static final class drawable {
        public static final int ic_launcher=0x7f020026;
        public static final int qy_alipay=0x7f020027;
        public static final int qy_back=0x7f020028;
        public static final int qy_checkbox=0x7f020029;
        public static final int qy_close=0x7f02002a;
        public static final int qy_credit=0x7f02002b;
        public static final int qy_deposit=0x7f02002c;
        public static final int qy_float_logo=0x7f02002d;
        public static final int qy_floatleft=0x7f02002e;
        public static final int qy_floatleftr=0x7f02002f;
        public static final int qy_floatlogo=0x7f020030;
        public static final int qy_floatright=0x7f020031;
        public static final int qy_floatrightr=0x7f020032;
        public static final int qy_fudian=0x7f020033;
        public static final int qy_kefur=0x7f020034;
        public static final int qy_kefut=0x7f020035;
        public static final int qy_libaor=0x7f020036;
        public static final int qy_libaot=0x7f020037;
        public static final int qy_login_up=0x7f020038;
        public static final int qy_loginimg=0x7f020039;
        public static final int qy_logintip=0x7f02003a;
        public static final int qy_ptb=0x7f02003b;
        public static final int qy_pya=0x7f02003c;
        public static final int qy_pyb=0x7f02003d;
        public static final int qy_tuijian=0x7f02003e;
        public static final int qy_user=0x7f02003f;
        public static final int qy_wechat=0x7f020040;
        public static final int qyblues_btn_style=0x7f020041;
        public static final int qydialog=0x7f020042;
        public static final int qyeditlogin=0x7f020043;
        public static final int qyfloat_bg=0x7f020044;
        public static final int qygraynessrect_gray=0x7f020045;
        public static final int qygreenrect_codegray=0x7f020046;
        public static final int qygreenrect_gray=0x7f020047;
        public static final int qyloginb=0x7f020048;
        public static final int qyorange_btn_style=0x7f020049;
        public static final int qyorangerect_gray=0x7f02004a;
        public static final int qyrecharge_result_style=0x7f02004b;
        public static final int qywhite_bg_buttom_more_count=0x7f02004c;
    }
    public static final class id {
        public static final int account=0x7f090002;
        public static final int cesibt=0x7f090007;
        public static final int exitbt=0x7f090006;
        public static final int info=0x7f090003;
        public static final int initbt=0x7f090000;
        public static final int loginbt=0x7f090001;
        public static final int paybt=0x7f090004;
        public static final int payyuan=0x7f090005;
        public static final int TextView=0x7f090023;
        public static final int btptb=0x7f090030;
        public static final int button_cancel=0x7f09002f;
        public static final int button_updata=0x7f090040;
        public static final int cardgrid=0x7f09001f;
        public static final int dialog_cancel=0x7f090015;
        public static final int dialog_exit=0x7f090016;
        public static final int float_view=0x7f09000f;
        public static final int float_view_icon_imageView=0x7f090010;
        public static final int linear=0x7f090014;
        public static final int linearl=0x7f090022;
        public static final int ll_menu=0x7f090009;
        public static final int payamount=0x7f090008;
        public static final int payimage=0x7f090012;
        public static final int payli=0x7f090011;
        public static final int payname=0x7f090013;
        public static final int pop=0x7f090024;
        public static final int poplist=0x7f090039;
        public static final int qyactivity=0x7f09001e;
        public static final int qycontent=0x7f09002d;
        public static final int qyetsum=0x7f09001a;
        public static final int qyflatpaymoney=0x7f090019;
        public static final int resultbutton=0x7f09003b;
        public static final int rewardgrid=0x7f09001d;
        public static final int tvamount=0x7f090031;
        public static final int tvptamount=0x7f09001c;
        public static final int usernametv=0x7f090018;
        public static final int web_backbtn=0x7f09003c;
        public static final int webview=0x7f09003d;
        public static final int next_button_updata=0x7f09003f;
        public static final int login_text=0x7f09002e;
        public static final int iphoneback=0x7f090041;
        public static final int result_updata=0x7f09003e;
        public static final int result=0x7f09003a;
        public static final int qy_backiv=0x7f090017;
        public static final int qy_edit_user=0x7f090025;
        public static final int qy_userlist=0x7f090026;
        public static final int qy_edit_pwd=0x7f090028;
        public static final int user_pwd=0x7f090027;
        public static final int qy_forgetpassword=0x7f090029;
        public static final int qy_phonerregister=0x7f09002b;
        public static final int qy_userregister=0x7f09002c;
        public static final int qy_login=0x7f09002a;
        public static final int ivclose=0x7f090042;
        public static final int qy_ivback=0x7f090032;
        public static final int qy_edit_phone=0x7f090033;
        public static final int qy_edit_code=0x7f090034;
        public static final int qy_btcode=0x7f090035;
        public static final int termsofservice=0x7f090036;
        public static final int qy_phoneregister=0x7f090037;
        public static final int qy_phonemsg=0x7f090038;
        public static final int user_icon=0x7f09001b;
        public static final int tv_account=0x7f09000a;
        public static final int tv_kefu=0x7f09000b;
        public static final int tv_libao=0x7f09000c;
        public static final int tv_tuijian=0x7f09000d;
        public static final int tv_fudian=0x7f09000e;
        public static final int tviphone=0x7f090021;
        public static final int tvqq=0x7f090020;
        public static final int userr_icon=0x7f090043;
        public static final int qy_editrg_user=0x7f090044;
        public static final int qy_edit_rgpwd=0x7f090045;
        public static final int userr_pwd=0x7f090046;
        public static final int qy_userregiseter_bt=0x7f090047;
        public static final int qy_usermsg=0x7f090048;
        public static final int qy_phonetv=0x7f090049;
    }
    public static final class layout {
        public static final int activity_main=0x7f030000;
        public static final int qy_payitem=0x7f030016;
        public static final int qyexitdialog=0x7f030017;
        public static final int qyflatpay=0x7f030018;
        public static final int qyitemcountlist=0x7f03001a;
        public static final int qylogin_main=0x7f03001b;
        public static final int qylogindialog=0x7f03001d;
        public static final int qypay=0x7f03001e;
        public static final int qyrechargewebview=0x7f030023;
        public static final int qyuserinfo=0x7f030025;
        public static final int qy_amountitem=0x7f030014;
        public static final int qyflatpay_portrait=0x7f030019;
        public static final int qypay_portrait=0x7f03001f;
        public static final int qyupdatedialog=0x7f030024;
        public static final int qypopwindow=0x7f030021;
        public static final int qy_float_view=0x7f030015;
        public static final int qyloginbase=0x7f03001c;
        public static final int qyphoneregister=0x7f030020;
        public static final int qyuserregiseter=0x7f030026;
        public static final int qyrecharge_result=0x7f030022;
    }
    public static final class menu {
        public static final int main=0x7f080000;
    }
    public static final class string {
        public static final int app_name=0x7f060000;
        public static final int hello_world=0x7f060001;
        public static final int action_settings=0x7f060002;
    }
    public static final class style {

        public static final int AppTheme=0x7f070001;
        public static final int CustomDialog=0x7f070005;
        public static final int qytx_Transparent=0x7f070002;
        public static final int qytx_MyDialog=0x7f070003;
        public static final int qytx_popwindow_anim_style=0x7f070004;
        public static final int AppBaseTheme=0x7f070000;
    }
}
