/*
 * Holds app-wide settings as static fields: database name and version, column ids, page sizes,
 * colours, font sizes and the base addresses of the server interfaces. Many of these statics are
 * not final, so any code may overwrite them while the app runs. A static initializer reads the
 * device id through MyApplication.context when the class first loads, so that context must already
 * be set by then. Addresses built from a base address are joined only once: static ones when the
 * class loads, instance ones each time a BaseConfig is constructed.
 */
package com.eldero.android.product.config;

import android.content.Context;
import android.telephony.TelephonyManager;

import com.eldero.android.product.application.MyApplication;

/**
 * Instance fields such as splashapi read HTTP_URL, HTTP_ZWFW or HTTP_WEATHER_URL during
 * construction. A base address changed before `new BaseConfig()` shows up in the new object but
 * not in objects already built.
 */
public class BaseConfig {

    /**
     * 是否在[我]里面显示微政务
     */
    public static final boolean isshowWebMine = false;

    /**
     * 数据库名称
     */
    public static final String DB_NAME = "jmportal.db";

    /**
     * 数据库版本号
     */
    public static final int DB_VERSION = 6;

    public static final String PackgeName1 = "com.eldero.android.taizwfw.activity";
    public static final String PackgeName2 = "com.eldero.android.wrktz.activity";

    /**
     * 签名哈希值
     */
    public static final int SIGNATURE_HASHCODE = 26305432;

    /**
     * 设备id
     */
    public static String UUID;
    static {
        // Only SecurityException is caught, and in that case UUID stays null, so any reader of
        // UUID must handle null. Other failures propagate and stop the class from initializing,
        // for example a null MyApplication.context.
        try {
            UUID = ((TelephonyManager) MyApplication.context
                    .getSystemService(Context.TELEPHONY_SERVICE)).getDeviceId();
        } catch (SecurityException e) {
            // 未获得读取手机状态权限时没有设备id
        }
    }
    public static final double picSize = 0.0;

    /**
     * 请求错误返回码
     */
    public static int REQUEST_FAIL = 500;

    /**
     * 相关接口
     */
    public static String HTTP_URL = "https://portal.city.example/jmportal/";

    /**
     * BUMENG, BMQLLISTURL and BMQLArticle below copy this value when the class loads. Reassigning
     * HTTP_ZWFW later does not change them, though it does affect BaseConfig instances created
     * afterwards.
     */
    public static String HTTP_ZWFW = "http://services.city.example/tzzw/";//主接口

    public static String HTTP_DY_URL = "http://www.province.example/jmportal/";

    /**
     * Only weatherInfo and weatherCity derive from this field. readershelf and readerdetail spell
     * out their host in full, so changing this base does not move them.
     */
    public static String HTTP_WEATHER_URL = "http://platform.vendor.example/jmp_3.0/";

    public static String FocusColumnId = "106";

    /**
     * 滚动新闻SysColid
     */
    public static String RollNewsId = "203";

    /**
     * 公开栏目Syscolid
     */
    public static String OpenColumnId = "107";
    public static String OpenNewsId = "274";

    public static String PoliticsId = "108";
    public static String LeaderId = "601";
    /**
     * 市委动态、领导动态、人大政协的栏目id
     */
    public static String PoliticsId1 = "141";
    public static String PoliticsId2 = "142";
    public static String PoliticsId3 = "358";

    public static String SpecialId = "109";
    /**
     * 特别关注的最新专题、历史专题的栏目id
     */
    public static String NewestSpecialId = "197";
    public static String HistorySpecialId = "295";

    /**
     * 政务大厅、部门大厅、在线访谈
     */
    public static String GovernHallId = "104";
    public static String DepartHallId = "275";
    public static String OnlineInterviewId = "148";

    /**
     * 全景、图片视频
     */
    public static String PanoramaId = "207";
    public static String ImageVideoId = "208";
    public static String AuspiciousId = "211";

    /**
     * 风采id
     */
    public static String TZFC = "885";

    /**
     * 网上办事
     */
    public static String WrktzId = "294";

    /**
     * 信箱的smspath
     */
    public static String MailBoxId = "155";

    /**
     * 推荐二维码url
     */
    public static String RecommendUrl = "http://www.city.example/jmportal/ewmtzwmh/index.html";

    /**
     * 二维码app地址
     */
    public static String LoadUrl = "http://www.city.example/jmportal/ewmtzwmh/index.html";


    public static boolean ISSHOWCOLUMNNUM = false;

    public static String HTTP_MINE_URL = "http://platform.vendor.example/jmp/";
    public static String SITEID = "3";
    public static String VERSION = "4.2.1";
    public static String CLIENTTYPE = "3";

    /**
     * 编辑巡看微调
     */
    public static float CENTER_TAB_IMG = 24F; //50,45,35,20,10
    public static int TABBARSIZE = 12;
    public static int NIGHTVALUE = 80;
    public static int SHOWCOLUMNNUM = 8;
    /**
     * The default weather city is given both as a name and as a code. Change the two together so
     * they agree.
     */
    public static String CITYNAME = "北京";//天气的城市
    public static String CITYCODE = "101010100";//天气的城市

    /**
     * 首页Activity类名
     */
    public static String HOME_PACKAGE_URL = "com.eldero.android.product.application.control.activity.HomeSlideActivity";

    /**
     * 文章栏目列表获取条数，默认10条
     */

    public static int LIST_COUNT = 10;

    public static int CARD_LIST_COUNT = 2;

    /**
     * 首页栏目+轮滚图+新闻数据获取条数
     */
    public static int BANNER_LIST_COUNT = 6;

    public static int COLUMNWITH_LIST_COUNT = 4;


    /**
     * 首页轮滚图轮滚时间间隔
     */
    public static int BANNER_INTERVAL = 4000;

    /**
     * 轮滚图是否自动轮滚
     */
    public static boolean ISAUTO = true;

    /**
     * 信息发布当前Activity跳转栏目详情，正真跳转返回码
     */
    public static int COLUMN_LIST = 555;

    /**
     * 控制列表页是否可以进入详情页
     */
    public static boolean CanCliclk = true;
    public static boolean OPEN_COMMENT = false;
    public static boolean OPEN_SHARE = true;

    public static String COLOR_ONE = "#00558E";
    public static String COLOR_TWO = "#00558E";
    /**
     * The five colours use the #RRGGBB form read by Android's Color.parseColor. Code that indexes
     * this array must stay within 0 to 4, or wrap with modulo, e.g. index 7 % 5 = 2 gives
     * "#379BCD".
     */
    public static String[] COLOR_THREE = {"#00558E", "#FF8D31", "#379BCD", "#E66466", "#0AAFAA"};

    /**
     * 定制新闻详情文章标题，时间，正文字体大小
     */
    public static String GOL_ARTICAL_TITLE_FONTSIZE = "25px";//18,21,25
    /**
     * Sizes are strings that carry a px unit rather than numbers, so a replacement value must keep
     * the unit. The trailing comment lists the alternative sizes.
     */
    public static String GOL_ARTICAL_DATE_FONTSIZE = "12px";//12,13,14
    /**
     * Small, medium and large body text step by 2px: 16px, 18px and 20px.
     */
    public static String GOL_ARTICALTEXT_S_FONTSIZE = "16px";//14,16,18
    public static String GOL_ARTICALTEXT_M_FONTSIZE = "18px";//14,16,18
    public static String GOL_ARTICALTEXT_L_FONTSIZE = "20px";//14,16,18
    public static String GOL_TEXT_LINEHEIGHT = "30px";//18,21,25

    /**
     * 政务搜索接口请求类型，0为政务vue版，其他为政务搜索版。默认0
     */
    public static int SEARCH_TYPE = 0;

    /**
     * The path is joined once at class load, so MyApplication.SYSTEM_Reader_SDCARDPATH must hold
     * its final value before BaseConfig is first used. No separator is added between the base and
     * "jmp_reader/", so the base itself must end with one.
     */
    public static String READER_FILEDOWNLOAD = MyApplication.SYSTEM_Reader_SDCARDPATH + "jmp_reader/";


    /**
     * 部门栏目列表第一个界面的http
     */
    public static String BMZR_DEPART_LIST = "http://services.city.example/jcms267/interface/getdepartment.jsp?parentId=3";

    /**
     * Ends with "?" so callers append name=value parameters directly. BMZRARTICLEURL below follows
     * the same rule.
     */
    public static String BMZRURl = "http://services.city.example/jcms267/interface/getlist.jsp?";

    public static String BMZRARTICLEURL = "http://services.city.example/jcms267/interface/getcontent.jsp?";

    /**
     * Static fields initialize in textual order, and HTTP_ZWFW is declared earlier, so it is
     * already set here. The qualified BaseConfig.HTTP_ZWFW would compile even if this line moved
     * above that declaration, but the field would then still be null and the result would read
     * "nullapp/interface/getColumnList.do?".
     */
    public static String BUMENG = BaseConfig.HTTP_ZWFW + "app/interface/getColumnList.do?";

    /**
     * 部门权力页面请求
     */
    public static String BMQLLISTURL = BaseConfig.HTTP_ZWFW + "app/interface/qlqd.do?";

    /**
     * 部门权力页面权力详情
     */
    public static String BMQLArticle = BaseConfig.HTTP_ZWFW + "app/interface/qlqdEntity.do?";

    /**
     * 下载相关路径配置
     */
    public static String SYSTEM_OFFICE_SDCARDPATH = MyApplication.SYSTEM_OFFICE_SDCARDPATH;
    /**
     * These are copies taken when BaseConfig loads. Later assignments to the MyApplication fields
     * are not seen here, and assignments here do not flow back.
     */
    public static String OFFLINE_FILEDOWNLOAD = MyApplication.OFFLINE_FILEDOWNLOAD;
    public static String SYSTEM_ZIP = MyApplication.SYSTEM_ZIP;

    /**
     * 请求接口，引导页
     */
    public String splashapi = HTTP_URL + "interfaces/splash.do";
    /**
     * 请求接口，全部定制栏目
     */
    public String allcolapi = HTTP_URL + "interfaces/chancates.do";
    /**
     * 请求接口，普通一层栏目
     */
    public String nextcol = HTTP_URL + "interfaces/nextlevelcates.do";

    /**
     * 请求接口，栏目详情
     */
    public String colapi = HTTP_URL + "interfaces/cates.do";
    /**
     * 请求接口，栏目文章列表
     */
    public String infolistapi = HTTP_URL + "interfaces/infolist.do";
    /**
     * 请求接口，文章详情
     */
    public String article = HTTP_URL + "interfaces/infocontent.do";
    /**
     * 请求接口，首页
     */
    public String channelsapi = HTTP_URL + "interfaces/first.do";
    /**
     * 请求接口，更新接口
     */
    public String update = HTTP_URL + "interfaces/version.do";
    /**
     * 请求接口，点赞接口
     */
    public String praise = HTTP_URL + "interfaces/goodadd.do";
    /**
     * 请求接口，专题/画廊点击量接口
     */
    public String praiseNum = HTTP_URL + "interfaces/infocount.do";
    /**
     * 请求接口，评论接口
     */
    public String comment = HTTP_URL + "interfaces/commentadd.do";
    /**
     * 请求接口，评论列表接口
     */
    public String commentList = HTTP_URL + "interfaces/commentlist.do";
    /**
     * 请求接口，图集接口
     */
    public String kuarticle = HTTP_URL + "interfaces/pic.do";
    /**
     * 请求接口，博客接口
     */

    public String sinablog = HTTP_URL + "interfaces/blog_c.do";
    /**
     * 请求获取天气信息
     */
    public String weatherInfo = HTTP_WEATHER_URL + "interfaces/weather.do";
    /**
     * 请求获取天气城市选择列表
     */
    public String weatherCity = HTTP_WEATHER_URL + "interfaces/area.do";
    /**
     * 请求接口，推送列表接口
     */
    public String pushlist = HTTP_URL + "interfaces/pushinfolist.do";
    /**
     * 请求接口，搜索接口
     */
    public String searchinfolist = HTTP_URL + "interfaces/searchinfolist.do";
    /**
     * 请求接口，用户登录接口
     */
    public String userlogin = HTTP_URL + "interfaces/login.do";
    /**
     * 请求接口，更改用户密码接口
     */
    public String userupdatepass = HTTP_URL + "interfaces/updatepass.do";
    /**
     * 请求接口，用户注册接口
     */
    public String userregist = HTTP_URL + "interfaces/regist.do";
    /**
     * 获取验证码
     */
    public String sendcode = HTTP_URL + "interfaces/sendcode.do";
    /**
     * 推荐
     */
    public String sendrecommendcode = HTTP_URL + "interfaces/sharercom/recommendadd.do";

    /**
     * 获取订阅二级分类
     */
    public String subclassify = HTTP_URL + "interfaces/bookcatesdimension.do";
    /**
     * 获取订阅二级分类下各个子标题信息
     */
    public String bookcates = HTTP_URL + "interfaces/bookcateslist.do";
    /**
     * 获取用户已添加订阅栏目信息
     */
    public String mycateslist = HTTP_URL + "interfaces/mybookcateslist.do";
    /**
     * 请求接口，提交所定制的书单接口
     */
    public String myaddcates = HTTP_URL + "interfaces/mybookcates.do";
    /**
     * 请求卡片文章列表
     */
    public String cardinfo = HTTP_URL + "interfaces/cardinfolist.do";
    /**
     * 请求文章正文
     */
    public String infodetail = HTTP_URL + "interfaces/infodetail.do";
    /**
     * 提交离线更新栏目列表
     */
    public String offlinedownload = HTTP_URL + "interfaces/offlinedownload.do";
    /**
     * 请求离线栏目列表
     */
    public String offlinelist = HTTP_URL + "interfaces/offlinelist.do";
    /**
     * 请求离线文档
     */
    public String offlineupdate = HTTP_URL + "interfaces/offlineupdate.do";

    /**
     * 请求文本阅读器栏目信息
     */
    public String readershelf = "http://platform.vendor.example/jmp_3.0/interfaces/ebookcates.do";
    /**
     * 请求文本阅读器栏目详情信息
     */
    public String readerdetail = "http://platform.vendor.example/jmp_3.0/interfaces/ebookdetail.do";
    /**
     * 意见提交接口
     */
    public String opinionSubmit = HTTP_URL + "interfaces/feedback/uploadfeed.do";
    /**
     * 意见接口
     */
    public String opinionList = HTTP_URL + "interfaces/feedback/list.do";
    /**
     * 部门权力，职责事项，办事指南列表请求
     */
    public String getbanshiContenturl = HTTP_ZWFW + "app/interface/getBsznList.do?";
    /**
     * 部门权力，职责事项，办事指南详情列表返回领导id，点击返回部门职责详情
     */
    public String getLeaderId = HTTP_URL + "interfaces/GetCustAndGenInfos.do?";
    /**
     * 请求部门权力，部门权力，职责事项，办事指南栏目URL
     */
    public String banshiColumURL = HTTP_ZWFW + "app/interface/getColumnList.do?channelid=";


    /**
     * Ends with "columnid=", so a caller appends only the id value, giving HTTP_ZWFW +
     * "app/interface/getXzlx.do?columnid=" + id. banshiColumURL above works the same way with
     * channelid.
     */
    public String XzlxURl = HTTP_ZWFW + "app/interface/getXzlx.do?columnid=";

    /**
     * Unlike its neighbours, this address ends with neither "?" nor a parameter name. A caller
     * adding a query string must supply the "?" itself.
     */
    public String ItemListURl = HTTP_ZWFW + "app/interface/getItemList.do";
}
