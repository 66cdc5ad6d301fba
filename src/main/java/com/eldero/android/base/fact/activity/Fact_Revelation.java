/*
 * Runs the screen where a user writes a report, picks a category, attaches image, video or audio
 * files and submits them. onCreate calls initViews, initListeners and initData in that order. That
 * order matters because listeners need the views, and initData needs the factService that
 * initListeners creates before it can build the category tabs. Pickers started from onClick come
 * back through onActivityResult, which adds the chosen files to fileList. Submitting turns
 * fileList into an array and passes it, with the text, contact, user id and the static sortId, to
 * a SubmitTask that runs against factService.
 */
package com.eldero.android.base.fact.activity;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.eldero.android.base.common.activity.BaseActivity;
import com.eldero.android.base.fact.data.FactService;
import com.eldero.android.base.fact.data.SortEntity;
import com.eldero.android.base.fact.data.SubmitTask;
import com.eldero.android.base.fact.util.ImageOptionsUtil;
import com.eldero.android.base.fact.util.RequestCode;
import com.eldero.android.base.fact.util.UploadMenu;
import com.eldero.android.base.user.data.UserDao;
import com.eldero.android.base.user.data.UserEntity;
import com.eldero.android.zgtz.jmportal.activity.R;
import com.eldero.util.CommonUtil;
import com.eldero.util.HashUtil;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.regex.Pattern;

/**
 * @类名 Fact_Revelation
 * @描述 报料提交界面
 */
public class Fact_Revelation extends BaseActivity implements View.OnClickListener {
    /**
     * These static values are shared by every instance of this screen and outlive it. initData
     * resets submitted to false and sets the category from the first sort entry. A sort listener
     * created in initSortGroup also receives this activity.
     */
    public static String sortName;
    public static int sortId;
    public static boolean submitted = false;
    private Bitmap bitmap;
    private File currentFile;
    /**
     * Snapshot of fileList, taken only when submit is pressed.
     */
    private File[] uploadFiles;
    private RadioGroup sortGroup;
    private String userId;
    private String sortIdStr;
    /**
     * Attach mode string. initData reads it from the launching intent and handles "image",
     * "audio", "audiopic" and "videopic". onClick overwrites it whenever one of the three attach
     * icons is tapped.
     */
    private String upType;
    private TextView picOpenSystem;
    private TextView picOpenLocation;
    private TextView videoOpenSystem;
    private TextView videoOpenLocation;
    private TextView audioOpenSystem;
    /**
     * Null means no upload menu is open. onClick toggles it, and onTouchEvent dismisses it and
     * clears it.
     */
    private UploadMenu uploadMenu;
    ProgressDialog progressDialog;
    private UserDao userDao;
    private UserEntity userEntity;
    private CheckBox checkBox;
    private TextView titleText;
    private EditText contactEdit;
    private RelativeLayout topLayout;
    private Button settingBtn;
    int textCount;
    String textContent;
    boolean textLimited;
    private ImageView locationImg;
    private TextView locationName;
    TextView textNum;
    EditText revelationText;
    private Button imgUpBtn;
    private Button videoUpBtn;
    private Button backBtn;
    private Button submitBtn;
    ImageView upImg;
    ImageView upVideo;
    ImageView upAudio;
    ImageView img;
    ImageView videoImg;
    ImageView audioImg;
    RelativeLayout upfileLayout;
    private FactService factService;
    private RelativeLayout audioPopview;
    private RelativeLayout picPopview;
    private RelativeLayout videoPopview;
    private Handler handler;
    private ArrayList sortList = new ArrayList();
    /**
     * Raw list of File objects to upload. It grows with each picker result, and initData replaces
     * its contents only when the launch bundle carries a file list.
     */
    ArrayList fileList = new ArrayList();
    /**
     * Flipped on each tap of the location icon.
     */
    private boolean located = false;
    /**
     * Fixed value that every submit passes to SubmitTask.
     */
    String submitType = "1";
    private final String regex = "^([a-z]|[A-Z]|[0-9]|[\u2e80-\u9fff]){2,}|@(?:[\\w](?:[\\w-]*[\\w])?\\.)+[\\w](?:[\\w-]*[\\w])?|[wap.]{4}|[www.]{4}|[blog.]{5}|[bbs.]{4}|[.com]{4}|[.cn]{3}|[.net]{4}|[.org]{4}|[http://]{7}|[ftp://]{6}$";
    Pattern pattern = Pattern.compile(regex);

    /**
     * 初始化控件
     */
    public void initViews() {
        this.locationImg = (ImageView) findViewById(R.id.location_img);
        this.locationName = (TextView) findViewById(R.id.location_name);// 显示地址
        this.textNum = (TextView) findViewById(R.id.text_num);
        this.revelationText = (EditText) findViewById(R.id.revelation_text);
        this.revelationText.setSingleLine(false);
        this.revelationText.setHorizontallyScrolling(false);
        this.topLayout = (RelativeLayout) findViewById(R.id.ask_rl);
        // The back, submit, title and setting views are looked up inside the title bar layout
        // rather than the whole window.
        this.backBtn = (Button) this.topLayout.findViewById(R.id.top_back_btn);// 顶部返回按钮
        this.backBtn.setBackgroundResource(R.drawable.top_arrow_backbtn_selector);
        this.imgUpBtn = (Button) findViewById(R.id.img_up);// 上传图片按钮
        this.videoUpBtn = (Button) findViewById(R.id.video_up);// 上传视频按钮
        this.submitBtn = (Button) this.topLayout.findViewById(R.id.top_submit_btn);// 提交按钮
        // The submit button is shown only on this screen's title bar.
        this.submitBtn.setVisibility(View.VISIBLE);
        this.videoImg = (ImageView) findViewById(R.id.video);
        this.img = (ImageView) findViewById(R.id.img);
        this.audioImg = (ImageView) findViewById(R.id.audio);
        this.upfileLayout = (RelativeLayout) findViewById(R.id.upfile);
        this.upImg = (ImageView) findViewById(R.id.revelation_up_img);
        this.upVideo = (ImageView) findViewById(R.id.revelation_up_video);
        this.upAudio = (ImageView) findViewById(R.id.revelation_up_audio);
        this.audioPopview = (RelativeLayout) findViewById(R.id.audio_popview);
        this.picPopview = (RelativeLayout) findViewById(R.id.pic_popview);
        this.videoPopview = (RelativeLayout) findViewById(R.id.video_popview);
        this.sortGroup = (RadioGroup) findViewById(R.id.rg_tab);
        this.picOpenSystem = (TextView) findViewById(R.id.pic_open_system);
        this.picOpenLocation = (TextView) findViewById(R.id.pic_open_location);
        this.videoOpenSystem = (TextView) findViewById(R.id.video_open_system);
        this.videoOpenLocation = (TextView) findViewById(R.id.video_open_location);
        this.audioOpenSystem = (TextView) findViewById(R.id.audio_open_system);
        this.checkBox = (CheckBox) findViewById(R.id.cb);
        this.titleText = (TextView) this.topLayout.findViewById(R.id.top_title_txt);
        this.contactEdit = (EditText) findViewById(R.id.fact_revelation_deit);

        this.titleText.setText("我要问");
        this.settingBtn = (Button) this.topLayout.findViewById(R.id.top_setting_btn);
        this.settingBtn.setVisibility(View.GONE);

        // The current user is read from local storage through UserDao. If none is stored, userId
        // stays null and submit passes null.
        this.userDao = new UserDao(this);
        this.userEntity = new UserEntity();
        this.userEntity = this.userDao.getUser();
        if (this.userEntity != null) {
            this.userId = this.userEntity.getUserId();
        }

    }

    /**
     * 初始化页面监听器
     */
    @SuppressLint("HandlerLeak")
    public void initListeners() {
        // The handler must exist before FactService, because the service is built with it.
        this.handler = new RevelationHandler(this);
        this.factService = new FactService(this, this.handler);
        this.backBtn.setOnClickListener(this);
        this.locationImg.setOnClickListener(this);
        this.imgUpBtn.setOnClickListener(this);
        this.videoUpBtn.setOnClickListener(this);
        this.submitBtn.setOnClickListener(this);
        this.upImg.setOnClickListener(this);
        this.upVideo.setOnClickListener(this);
        this.upAudio.setOnClickListener(this);
        this.picOpenSystem.setOnClickListener(this);
        this.picOpenLocation.setOnClickListener(this);
        this.videoOpenSystem.setOnClickListener(this);
        this.videoOpenLocation.setOnClickListener(this);
        this.audioOpenSystem.setOnClickListener(this);
        // The checkbox, thumbnail long-clicks and text watcher are handled by helper listener
        // classes that each receive this activity.
        this.checkBox.setOnCheckedChangeListener(new CheckBoxChangeListener(this));
        this.audioImg.setOnLongClickListener(new AudioLongClickListener(this));
        this.videoImg.setOnLongClickListener(new VideoLongClickListener(this));
        this.img.setOnLongClickListener(new ImageLongClickListener(this));
        this.revelationText.addTextChangedListener(new RevelationTextWatcher(this));

    }

    /**
     * 设置数据
     */
    public void initData() {
        // Clears the shared submitted flag each time the screen is opened.
        submitted = false;
        Intent intent = getIntent();
        // Precondition: the launching intent must carry a bundle under this exact key with a
        // "sortList" entry. Otherwise the calls below, and sortList.size(), throw.
        Bundle bundle = intent.getBundleExtra("tragetBundle");
        this.sortList = (ArrayList) bundle.getSerializable("sortList");
        ArrayList files = (ArrayList) bundle.getSerializable("fileList");
        // Files passed in by the caller replace any current entries. Without them, fileList keeps
        // whatever it holds.
        if (files != null) {
            this.fileList.clear();
            this.fileList.addAll(files);
        }

        this.upType = intent.getStringExtra("upType");
        if ("image".equals(this.upType)) {
            this.imgUpBtn.setVisibility(View.VISIBLE);
            this.videoUpBtn.setVisibility(View.INVISIBLE);
        }

        // In "audio" mode the first file is decoded as an image preview, using options computed
        // for its path by ImageOptionsUtil. This mode requires fileList to have at least one
        // entry, since get(0) throws on an empty list.
        if ("audio".equals(this.upType)) {
            this.imgUpBtn.setVisibility(View.INVISIBLE);
            this.videoUpBtn.setVisibility(View.VISIBLE);
            this.upfileLayout.setVisibility(View.VISIBLE);
            this.img.setVisibility(View.VISIBLE);
            File file = (File) this.fileList.get(0);
            BitmapFactory.Options options = ImageOptionsUtil.getOptions(file.getPath());
            this.bitmap = BitmapFactory.decodeFile(file.getPath(), options);
            this.img.setImageBitmap(this.bitmap);
        }

        // Here and in "videopic" mode, the opposite media icon is made unclickable so only one
        // kind of attachment is chosen.
        if ("audiopic".equals(this.upType)) {
            this.upVideo.setClickable(false);
            this.upfileLayout.setVisibility(View.VISIBLE);
            this.audioImg.setVisibility(View.VISIBLE);
            this.audioImg.setBackgroundResource(R.drawable.fact_play_audio);
        }

        if ("videopic".equals(this.upType)) {
            this.upAudio.setClickable(false);
            this.upfileLayout.setVisibility(View.VISIBLE);
            this.videoImg.setVisibility(View.VISIBLE);
            this.videoImg.setBackgroundResource(R.drawable.ffac_play_video);
        }

        // The first category becomes the default. For example, an id of "12" makes sortId 12. A
        // null or empty id leaves sortId at its previous static value, and a non-numeric id would
        // throw from parseInt.
        if (this.sortList.size() > 0) {
            if ((((SortEntity) this.sortList.get(0)).getSortId() != null) && !"".equals((((SortEntity) this.sortList.get(0)).getSortId()))) {
                sortId = Integer.parseInt(((SortEntity) this.sortList.get(0)).getSortId());
            }
            sortName = ((SortEntity) this.sortList.get(0)).getSortName();
            this.initSortGroup(this.sortList);
        }

    }

    /**
     * Builds one tab per sort entry through factService. It then attaches a listener that updates
     * the chosen category when the user switches tabs.
     */
    private void initSortGroup(ArrayList list) {
        this.factService.addSortTabs(this.sortGroup, this, list);
        this.sortGroup.setOnCheckedChangeListener(new SortCheckedChangeListener(this));
    }

    @Override
    @SuppressLint("SdCardPath")
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {

        // Any exception thrown while handling a result is printed and swallowed. UI changes made
        // before the failure stay in place.
        try {
            // Cancelled or failed picker results fall through and change nothing.
            if (resultCode == RESULT_OK) {
                // A gallery image is resolved to a File by HashUtil, added to fileList and shown
                // as a preview. The video icon is then disabled so images and video are not mixed.
                if (requestCode == RequestCode.PICK_IMAGE) {
                    Uri data = intent.getData();
                    if (data != null) {
                        this.upfileLayout.setVisibility(View.VISIBLE);
                        this.img.setVisibility(View.VISIBLE);
                        this.currentFile = HashUtil.getFile(this, data);
                        this.fileList.add(this.currentFile);
                        this.imgUpBtn.setVisibility(View.VISIBLE);
                        BitmapFactory.Options options = ImageOptionsUtil.getOptions(this.currentFile.getPath());
                        this.bitmap = BitmapFactory.decodeFile(this.currentFile.getPath(), options);
                        this.img.setImageBitmap(this.bitmap);
                        this.upVideo.setClickable(false);
                    }
                } else if (requestCode == RequestCode.CAPTURE_IMAGE && resultCode == RESULT_OK) {
                    // With no output URI set on the capture intent, the camera returns its picture
                    // as a Bitmap in the "data" extra. If there are no extras at all, the method
                    // returns without changing anything.
                    Bundle extras = intent.getExtras();
                    if (extras == null) {
                        return;
                    }

                    this.upfileLayout.setVisibility(View.VISIBLE);
                    this.img.setVisibility(View.VISIBLE);
                    this.bitmap = (Bitmap) extras.get("data");
                    this.img.setImageBitmap(this.bitmap);
                    FileOutputStream stream = null;
                    // currentFile briefly points at the folder only so it can be created. The
                    // picture is then written to a fixed path inside it.
                    this.currentFile = new File("/mnt/sdcard/Camera/");
                    if (!this.currentFile.exists()) {
                        this.currentFile.mkdirs();
                    }

                    try {
                        // The bitmap is stored as JPEG at quality 100. Every capture writes this
                        // same path, so each capture overwrites the previous file, while fileList
                        // gains a new entry that points to it.
                        stream = new FileOutputStream("/mnt/sdcard/Camera/pic.jpg");
                        this.bitmap.compress(Bitmap.CompressFormat.JPEG, 100, stream);
                    } catch (FileNotFoundException e) {
                        e.printStackTrace();
                    } finally {
                        try {
                            stream.flush();
                            stream.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }

                    }

                    this.fileList.add(new File("/mnt/sdcard/Camera/pic.jpg"));
                    this.upVideo.setClickable(false);
                } else if (requestCode == RequestCode.PICK_VIDEO && resultCode == RESULT_OK) {
                    Uri data = intent.getData();
                    if (data != null) {
                        this.upfileLayout.setVisibility(View.VISIBLE);
                        this.videoImg.setVisibility(View.VISIBLE);
                        this.currentFile = HashUtil.getFile(this, data);
                        this.fileList.add(this.currentFile);
                        this.videoUpBtn.setVisibility(View.VISIBLE);
                        this.videoImg.setImageResource(R.drawable.ffac_play_video);
                        this.upImg.setClickable(false);
                        this.upAudio.setClickable(false);
                    }
                } else if (requestCode == RequestCode.CAPTURE_VIDEO && resultCode == RESULT_OK) {
                    // A recorded video is resolved from the URI returned by the recorder, the same
                    // way as a picked video.
                    this.upfileLayout.setVisibility(View.VISIBLE);
                    this.videoImg.setVisibility(View.VISIBLE);
                    this.videoImg.setImageResource(R.drawable.ffac_play_video);
                    Uri data = intent.getData();
                    this.currentFile = HashUtil.getFile(this, data);
                    this.fileList.add(this.currentFile);
                    this.upImg.setClickable(false);
                    this.upAudio.setClickable(false);
                } else if (requestCode == RequestCode.PICK_AUDIO && resultCode == RESULT_OK) {
                    Uri data = intent.getData();
                    String url = data.toString();
                    System.out.println("-----url------>" + url);
                    this.upfileLayout.setVisibility(View.VISIBLE);
                    this.audioImg.setVisibility(View.VISIBLE);
                    if (url.startsWith("file") && url.contains("sound_recorder")) {
                        String[] parts = url.split("sound_recorder");
                        parts[1] = Uri.decode(parts[1]);
                        this.currentFile = new File("/mnt/sdcard/MIUI/sound_recorder" + parts[1]);
                    } else {
                        this.currentFile = HashUtil.getFile(this, data);
                    }

                    // A null result is not added, so fileList holds no null entries from audio
                    // picks.
                    if (this.currentFile != null) {
                        this.fileList.add(this.currentFile);
                    }

                    this.upVideo.setClickable(false);
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View view) {
        // The three attach icons each toggle their own popup and hide the other two, so at most
        // one popup is visible. Each also records the upType shown in its branch.
        if (view.getId() == R.id.revelation_up_img) {
            this.upType = "audio";
            if (this.picPopview.isShown()) {
                this.picPopview.setVisibility(View.GONE);
            } else {
                this.picPopview.setVisibility(View.VISIBLE);
            }

            this.audioPopview.setVisibility(View.GONE);
            this.videoPopview.setVisibility(View.GONE);
        } else if (view.getId() == R.id.revelation_up_video) {
            this.upType = "videopic";
            if (this.videoPopview.isShown()) {
                this.videoPopview.setVisibility(View.GONE);
            } else {
                this.videoPopview.setVisibility(View.VISIBLE);
            }

            this.audioPopview.setVisibility(View.GONE);
            this.picPopview.setVisibility(View.GONE);
        } else if (view.getId() == R.id.revelation_up_audio) {
            this.upType = "audiopic";
            if (this.audioPopview.isShown()) {
                this.audioPopview.setVisibility(View.GONE);
            } else {
                this.audioPopview.setVisibility(View.VISIBLE);
            }

            this.picPopview.setVisibility(View.GONE);
            this.videoPopview.setVisibility(View.GONE);
        } else if (view.getId() == R.id.audio_open_system) {
            // Opens a content picker limited to the "audio/amr" type. Its result is handled by the
            // PICK_AUDIO branch.
            Intent intent = new Intent("android.intent.action.GET_CONTENT");
            intent.setType("audio/amr");
            this.startActivityForResult(intent, RequestCode.PICK_AUDIO);
        } else if (view.getId() == R.id.pic_open_system) {
            // No output location is given, so the result arrives as the extras bitmap that the
            // CAPTURE_IMAGE branch saves.
            Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
            this.startActivityForResult(intent, RequestCode.CAPTURE_IMAGE);
        } else if (view.getId() == R.id.pic_open_location) {
            Intent intent = new Intent("android.intent.action.PICK", MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            this.startActivityForResult(intent, RequestCode.PICK_IMAGE);
        } else if (view.getId() == R.id.video_open_system) {
            // A quality value of 1, plus size and duration limits, are passed to the recording app
            // as intent extras.
            Intent intent = new Intent("android.media.action.VIDEO_CAPTURE");
            intent.putExtra("android.intent.extra.videoQuality", 1);
            intent.putExtra("android.intent.extra.sizeLimit", 768000);
            intent.putExtra("android.intent.extra.durationLimit", 45000);
            this.startActivityForResult(intent, RequestCode.CAPTURE_VIDEO);
        } else if (view.getId() == R.id.video_open_location) {
            // Wrapping the intent in a chooser lets the user pick which app supplies the video.
            Intent intent = new Intent("android.intent.action.GET_CONTENT");
            intent.setType("video/*");
            this.startActivityForResult(Intent.createChooser(intent, null), RequestCode.PICK_VIDEO);
        } else if (view.getId() == R.id.top_back_btn) {
            // The soft keyboard is hidden before finishing, so it does not stay open over the
            // previous screen.
            new CommonUtil().hideSoftInput(this);
            this.finish();
        } else if (view.getId() == R.id.location_img) {
            // Both branches clear the location text; only the located flag alternates.
            if (!this.located) {
                this.locationName.setText("");
                this.located = true;
            } else {
                this.locationName.setText("");
                this.located = false;
            }
        } else if (view.getId() == R.id.img_up) {
            // The first tap builds and shows a menu in "three" mode. The next tap toggles it and
            // drops the reference, so a later tap builds a fresh menu. The video_up branch below
            // does the same in "two" mode.
            if (this.uploadMenu == null) {
                this.uploadMenu = new UploadMenu(this, "three");
                this.uploadMenu.init();
                this.uploadMenu.toggle();
            } else {
                this.uploadMenu.toggle();
                this.uploadMenu = null;
            }
        } else if (view.getId() == R.id.video_up) {
            if (this.uploadMenu == null) {
                this.uploadMenu = new UploadMenu(this, "two");
                this.uploadMenu.init();
                this.uploadMenu.toggle();
            } else {
                this.uploadMenu.toggle();
                this.uploadMenu = null;
            }
        } else if (view.getId() == R.id.top_submit_btn && !CommonUtil.isFastDoubleClick()) {
            String content = this.revelationText.getText().toString();
            String contact = this.contactEdit.getText().toString();
            // Text is required, and the contact field is optional but limited to 30 characters.
            // For example, a 31-character contact only shows a toast, and nothing is sent.
            if (content != null && !"".equals(content)) {
                if (!"".equals(contact) && contact.length() > 30) {
                    Toast.makeText(this, "联系方式过长请重新输入", Toast.LENGTH_SHORT).show();
                } else {
                    // The progress dialog is shown before the task starts and is kept in a
                    // package-visible field.
                    this.progressDialog = new ProgressDialog(this);
                    this.progressDialog.setMessage("正在上传");
                    this.progressDialog.show();

                    // The static category id is sent as text. If it was never set, the int default
                    // gives "0".
                    this.sortIdStr = String.valueOf(sortId);
                    // Exactly the files in fileList are sent, none when it is empty.
                    this.uploadFiles = (File[]) this.fileList.toArray(new File[0]);

                    SubmitTask task = new SubmitTask(this.factService, this.userId, content, this.uploadFiles, this.sortIdStr, this.submitType, contact);
                    task.execute();
                }
            } else {
                Toast.makeText(this, "没有任何报料内容", Toast.LENGTH_SHORT).show();
            }
        }

    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // The keyboard stays closed when the screen opens.
        this.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        // Registers this instance as BaseActivity's currentActivity before the views are built.
        currentActivity = this;
        this.setContentView(R.layout.fact_revelation);
        this.initViews();
        this.initListeners();
        this.initData();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Every time the screen returns, including after a picker closes, all three attach popups
        // are hidden.
        this.audioPopview.setVisibility(View.GONE);
        this.picPopview.setVisibility(View.GONE);
        this.videoPopview.setVisibility(View.GONE);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // onTouchEvent only receives touches that no child view consumed. A tap on empty space
        // therefore closes the upload menu and clears the reference, so the next button tap
        // creates a new menu.
        if (this.uploadMenu != null) {
            this.uploadMenu.dismiss();
            this.uploadMenu = null;
        }

        return super.onTouchEvent(event);
    }
}
