/*
 * Shows a profile form for the cached user id, fills it from the server, and sends the edited
 * fields back to the update interface. onCreate runs initData first, which asks for the stored
 * profile; the reply comes to onGetResult, which fills the fields, the face image, the recommender
 * phone and the sex marker. A face image goes through the picture selector and then
 * ClipImageActivity; a background thread turns the clipped, scaled bitmap into a string in the
 * image field. The birthday comes back from a date dialog. The submit listener checks the fields
 * in a fixed order, builds the request map and sends it, and onGetResult tells the two replies
 * apart by their request code.
 */
package com.bm.maks.activity.mycontent;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import com.bm.maks.R;
import com.bm.maks.activity.ClipImageActivity;
import com.bm.maks.activity.dialog.DatePickerActivityDialog;
import com.bm.maks.base.BaseActivity;
import com.bm.maks.base.BaseResponse;
import com.bm.maks.bean.Params;
import com.bm.maks.functionmodule.choosepic.MultiImageSelectorActivity;
import com.bm.maks.httputil.NetWorkTask;
import com.bm.maks.listeners.OnResultListeners;
import com.bm.maks.response.UserInfoResponse;
import com.bm.maks.utils.BitmapUtil;
import com.bm.maks.utils.XDCacheJsonManager;
import com.bm.maks.utils.XDCheckUtil;
import com.bm.maks.utils.XDLogUtil;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * Every view and network reply is handled on this one screen: the form state lives in fields
 * shared by the click listeners, onActivityResult and onGetResult, so a change to any of these
 * fields must be made in all three places.
 */
public class MyContentActivity extends BaseActivity implements OnResultListeners{
    private ImageView img_mycontent_face_im;
    private RadioButton rbt_regist_boy, rbt_regist_gril;
    private ImageView img_regist_rbt_grli_bg, img_regist_rbt_boy_bg;
    private EditText et_mycontent_name, et_mycontent_recommended_phone;
    private TextView et_mycontent_birthad;
    private EditText et_mycontent_address;
    private Button bt_mycontent_submit, bt_mycontent_phone;
    /**
     * Request codes passed to Params; onGetResult compares the incoming request against them to
     * tell the profile reply from the update reply, so the two values must stay different.
     */
    private int getuserrequestcode = 400;
    private int updaterequest = 500;
    /**
     * "0" means no sex chosen yet, "1" is set by the boy button and "2" by the girl button; the
     * submit handler refuses "0" and sends the other values as they stand. A profile reply with
     * "1" or "2" also sets it.
     */
    private String sex = "0";//是否有选择性别


    /* 请求识别码 */
    private static final int REQUEST_IMAGE = 1;
    /**
     * Request codes for onActivityResult; REQUEST_IMAGE (1), CLIPIMAGE_FLAG (4) and BIRTHDAY_FLAG
     * (5) must differ so that each result reaches its own switch case.
     */
    public final static int CLIPIMAGE_FLAG = 4;// 截图返回的
    public final static int BIRTHDAY_FLAG = 5;// 选择出生日期返回的
    /**
     * name, birthday, address and postrperson are read from the views on each submit. image is
     * written only by the encoding thread after a clip, so it stays null until then, and the
     * submit handler leaves the image key out while it is null or empty.
     */
    String name, birthday, address, image, user_id,postrperson;
    /**
     * Recommender phone from the profile reply; when it is non-empty, onGetResult locks the
     * recommender field so the value cannot be changed here.
     */
    String getrperson="";

    // 最多选择图片的个数,
    public static int MAX_PIC_NUM = 1;
    /**
     * Paths returned by the selector the last time; openChosePic hands them back as default_list,
     * so the earlier pick starts out selected.
     */
    private ArrayList<String> mSelectPath = new ArrayList<>();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature has to come before setContentView, because Android refuses window
        // features once content has been added; the full-screen flag is set before the layout for
        // the same reason.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_mycontent);
        // The result is set to RESULT_OK at once, so the caller gets OK however this screen ends,
        // whether by the back button, the back key or a successful update.
        setResult(RESULT_OK);
        // initData sends the profile request before the views are bound; initViews and SetLinsener
        // then bind the views and attach the listeners.
        initData();
        initViews();
        SetLinsener();
    }

    @Override
    protected void onResume() {
        // The screen is forced into landscape on every resume. The setter is called only when the
        // requested orientation differs, so a screen that is already landscape is left alone.
        if (getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }
        super.onResume();
    }

    @Override
    protected void initViews() {
        // Read with the same cache keys that initData uses, so the update is sent for the same
        // user whose profile was loaded; every update map carries this value.
        user_id = XDCacheJsonManager.getValue(context, "userinfo", "userid", 0);
        findViewById(R.id.bt_mycontent_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Finishing here returns the RESULT_OK that onCreate already set.
                activity.finish();
            }
        });
        img_mycontent_face_im = (ImageView) findViewById(R.id.img_mycontent_face_im);
        rbt_regist_boy = (RadioButton) findViewById(R.id.rbt_regist_boy);
        rbt_regist_gril = (RadioButton) findViewById(R.id.rbt_regist_gril);
        img_regist_rbt_grli_bg = (ImageView) findViewById(R.id.img_regist_rbt_grli_bg);
        img_regist_rbt_boy_bg = (ImageView) findViewById(R.id.img_regist_rbt_boy_bg);

        et_mycontent_name = (EditText) findViewById(R.id.et_mycontent_name);
        et_mycontent_birthad = (TextView) findViewById(R.id.et_mycontent_birthad);
        et_mycontent_address = (EditText) findViewById(R.id.et_mycontent_address);

        et_mycontent_recommended_phone= (EditText) findViewById(R.id.et_mycontent_recommended_phone);
        bt_mycontent_submit = (Button) findViewById(R.id.bt_mycontent_submit);


        bt_mycontent_phone=(Button)findViewById(R.id.bt_mycontent_phone);
        bt_mycontent_phone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Started without a request code, so nothing comes back to onActivityResult from
                // the phone screen.
                Intent intent=new Intent(activity,UpDataPhoneNm.class);
                activity.startActivity(intent);
            }
        });
    }

    @Override
    protected void SetLinsener() {
        img_mycontent_face_im.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // One picture at most, with the camera entry shown and single-select mode; the
                // chosen path comes back under REQUEST_IMAGE.
                openChosePic(MAX_PIC_NUM, true, false);
            }
        });
        et_mycontent_birthad.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog sends year, month and day back under BIRTHDAY_FLAG, and
                // onActivityResult writes them into this TextView.
                startActivityForResult(new Intent(activity, DatePickerActivityDialog.class), BIRTHDAY_FLAG);
            }
        });

        // The two buttons keep just one highlight background visible and record the choice in sex;
        // the submit handler reads only sex, not the checked state of the buttons.
        rbt_regist_boy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                img_regist_rbt_boy_bg.setVisibility(View.VISIBLE);
                img_regist_rbt_grli_bg.setVisibility(View.GONE);
                sex = "1";
            }
        });
        rbt_regist_gril.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                img_regist_rbt_grli_bg.setVisibility(View.VISIBLE);
                img_regist_rbt_boy_bg.setVisibility(View.GONE);
                sex = "2";
            }
        });

        // Checks run in this order: name, then sex, then birthday, and the first failure shows a
        // toast and sends nothing. After that, the presence of image and address picks one of four
        // map shapes. The recommender phone is checked last, inside each shape.
        bt_mycontent_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                name = et_mycontent_name.getText().toString().trim();
                birthday = et_mycontent_birthad.getText().toString().trim();
                address = et_mycontent_address.getText().toString().trim();
                postrperson=et_mycontent_recommended_phone.getText().toString().trim();
                // Needs at least two characters after trimming: "A" fails and goes to the toast at
                // the bottom, while "Li" passes.
                if (name != null && name.length() > 1) {
                    // "0" means neither sex button has been tapped and the profile reply set no
                    // sex either.
                    if (sex.equals("0")) {
                        Toast.makeText(activity, "请选择宝宝的性别", Toast.LENGTH_SHORT).show();
                    } else if (sex.equals("1")) {
                        XDLogUtil.v(TAG, "男性");
                        // A birthday must be longer than five characters after trimming: an empty
                        // TextView fails, a five-character text fails, and a six-character one
                        // passes.
                        if (birthday != null && birthday.length() > 5) {
                            // image is non-empty only once the encoding thread started by a clip
                            // has assigned it; until then this branch is skipped and no image key
                            // is sent.
                            if (image != null && image.length() > 0) {
                                // With both image and address present, the map carries all six
                                // keys; the three branches below leave out address, image, or
                                // both.
                                if (address != null && address.length() > 0) {
                                    XDLogUtil.v(TAG, "name" + name + "\nsex" + sex + "\nbirthid" + birthday + "\nimage" + image + "\naddres" + address);
                                    Map<String, String> map = new HashMap<String, String>();
                                    map.put("user_id", user_id);
                                    map.put("name", name);
                                    map.put("sex", sex);
                                    map.put("birthday", birthday);
                                    map.put("image", image);
                                    map.put("address", address);
                                   // An empty recommender field is skipped and no rperson key is
                                   // sent. A non-empty one must pass XDCheckUtil.isMobileNO; if it
                                   // fails, a toast is shown and the handler returns before any
                                   // request is built.
                                   if (postrperson!=null){
                                       if (postrperson.length()>0){
                                           if (!XDCheckUtil.isMobileNO(postrperson)){
                                               Toast.makeText(context,"请输入正确的推荐人号码",Toast.LENGTH_SHORT).show();
                                               return;
                                           }else {
                                               map.put("rperson",postrperson);
                                           }
                                       }
                                   }
                                    // The update request carries updaterequest, so its reply
                                    // reaches the updaterequest branch of onGetResult, which
                                    // finishes the screen on success.
                                    Params params = new Params(MyContentActivity.this, "http://203.0.113.10:8080/xjtx/interfacte/InterfacteAction/updateUserInfo", map, true, true, 2, updaterequest);
                                    XDLogUtil.i(TAG, "http://203.0.113.10:8080/xjtx/" + "http://203.0.113.10:8080/xjtx/interfacte/InterfacteAction/updateUserInfo");
                                    NetWorkTask netWorkTask = new NetWorkTask();
                                    netWorkTask.executeActivityProxy(params);
                                } else {
                                    Map<String, String> map = new HashMap<String, String>();
                                    map.put("user_id", user_id);
                                    map.put("name", name);
                                    map.put("sex", sex);
                                    map.put("birthday", birthday);
                                    map.put("image", image);
                                    if (postrperson!=null){
                                        if (postrperson.length()>0){
                                            if (!XDCheckUtil.isMobileNO(postrperson)){
                                                Toast.makeText(context,"请输入正确的推荐人号码",Toast.LENGTH_SHORT).show();
                                                return;
                                            }else {
                                                map.put("rperson",postrperson);
                                            }
                                        }
                                    }
                                    Params params = new Params(MyContentActivity.this, "http://203.0.113.10:8080/xjtx/interfacte/InterfacteAction/updateUserInfo", map, true, true, 2, updaterequest);
                                    XDLogUtil.i(TAG, "http://203.0.113.10:8080/xjtx/" + "http://203.0.113.10:8080/xjtx/interfacte/InterfacteAction/updateUserInfo");
                                    NetWorkTask netWorkTask = new NetWorkTask();
                                    netWorkTask.executeActivityProxy(params);
                                }
                            } else {
                                if (address != null && address.length() > 0) {
                                    Map<String, String> map = new HashMap<String, String>();
                                    map.put("user_id", user_id);
                                    map.put("name", name);
                                    map.put("sex", sex);
                                    map.put("birthday", birthday);
                                    map.put("address", address);
                                    if (postrperson!=null){
                                        if (postrperson.length()>0){
                                            if (!XDCheckUtil.isMobileNO(postrperson)){
                                                Toast.makeText(context,"请输入正确的推荐人号码",Toast.LENGTH_SHORT).show();
                                                return;
                                            }else {
                                                map.put("rperson",postrperson);
                                            }
                                        }
                                    }
                                    Params params = new Params(MyContentActivity.this, "http://203.0.113.10:8080/xjtx/interfacte/InterfacteAction/updateUserInfo", map, true, true, 2, updaterequest);
                                    XDLogUtil.i(TAG, "http://203.0.113.10:8080/xjtx/" + "http://203.0.113.10:8080/xjtx/interfacte/InterfacteAction/updateUserInfo");
                                    NetWorkTask netWorkTask = new NetWorkTask();
                                    netWorkTask.executeActivityProxy(params);
                                } else {
                                    Map<String, String> map = new HashMap<String, String>();
                                    map.put("user_id", user_id);
                                    map.put("name", name);
                                    map.put("sex", sex);
                                    map.put("birthday", birthday);
                                    if (postrperson!=null){
                                        if (postrperson.length()>0){
                                            if (!XDCheckUtil.isMobileNO(postrperson)){
                                                Toast.makeText(context,"请输入正确的推荐人号码",Toast.LENGTH_SHORT).show();
                                                return;
                                            }else {
                                                map.put("rperson",postrperson);
                                            }
                                        }
                                    }
                                    Params params = new Params(MyContentActivity.this, "http://203.0.113.10:8080/xjtx/interfacte/InterfacteAction/updateUserInfo", map, true, true, 2, updaterequest);
                                    XDLogUtil.i(TAG, "http://203.0.113.10:8080/xjtx/" + "http://203.0.113.10:8080/xjtx/interfacte/InterfacteAction/updateUserInfo");
                                    NetWorkTask netWorkTask = new NetWorkTask();
                                    netWorkTask.executeActivityProxy(params);
                                }
                            }
                        } else {
                            Toast.makeText(activity, "请选择宝宝的出生年月", Toast.LENGTH_SHORT).show();
                        }
                    } else if (sex.equals("2")) {
                        XDLogUtil.v(TAG, "女性");
                        if (birthday != null && birthday.length() > 5) {
                            if (image != null && image.length() > 0) {
                                if (address != null && address.length() > 0) {
                                    XDLogUtil.v(TAG, "name" + name + "\nsex" + sex + "\nbirthid" + birthday + "\nimage" + image + "\naddres" + address);
                                    Map<String, String> map = new HashMap<String, String>();
                                    map.put("user_id", user_id);
                                    map.put("name", name);
                                    map.put("sex", sex);
                                    map.put("birthday", birthday);
                                    map.put("image", image);
                                    map.put("address", address);
                                    if (postrperson!=null){
                                        if (postrperson.length()>0){
                                            if (!XDCheckUtil.isMobileNO(postrperson)){
                                                Toast.makeText(context,"请输入正确的推荐人号码",Toast.LENGTH_SHORT).show();
                                                return;
                                            }else {
                                                map.put("rperson",postrperson);
                                            }
                                        }
                                    }
                                    Params params = new Params(MyContentActivity.this, "http://203.0.113.10:8080/xjtx/interfacte/InterfacteAction/updateUserInfo", map, true, true, 2, updaterequest);
                                    XDLogUtil.i(TAG, "http://203.0.113.10:8080/xjtx/" + "http://203.0.113.10:8080/xjtx/interfacte/InterfacteAction/updateUserInfo");
                                    NetWorkTask netWorkTask = new NetWorkTask();
                                    netWorkTask.executeActivityProxy(params);
                                } else {
                                    Map<String, String> map = new HashMap<String, String>();
                                    map.put("user_id", user_id);
                                    map.put("name", name);
                                    map.put("sex", sex);
                                    map.put("birthday", birthday);
                                    map.put("image", image);
                                    if (postrperson!=null){
                                        if (postrperson.length()>0){
                                            if (!XDCheckUtil.isMobileNO(postrperson)){
                                                Toast.makeText(context,"请输入正确的推荐人号码",Toast.LENGTH_SHORT).show();
                                                return;
                                            }else {
                                                map.put("rperson",postrperson);
                                            }
                                        }
                                    }
                                    Params params = new Params(MyContentActivity.this, "http://203.0.113.10:8080/xjtx/interfacte/InterfacteAction/updateUserInfo", map, true, true, 2, updaterequest);
                                    XDLogUtil.i(TAG, "http://203.0.113.10:8080/xjtx/" + "http://203.0.113.10:8080/xjtx/interfacte/InterfacteAction/updateUserInfo");
                                    NetWorkTask netWorkTask = new NetWorkTask();
                                    netWorkTask.executeActivityProxy(params);
                                }
                            } else {
                                if (address != null && address.length() > 0) {
                                    Map<String, String> map = new HashMap<String, String>();
                                    map.put("user_id", user_id);
                                    map.put("name", name);
                                    map.put("sex", sex);
                                    map.put("birthday", birthday);
                                    map.put("address", address);
                                    if (postrperson!=null){
                                        if (postrperson.length()>0){
                                            if (!XDCheckUtil.isMobileNO(postrperson)){
                                                Toast.makeText(context,"请输入正确的推荐人号码",Toast.LENGTH_SHORT).show();
                                                return;
                                            }else {
                                                map.put("rperson",postrperson);
                                            }
                                        }
                                    }

                                    Params params = new Params(MyContentActivity.this, "http://203.0.113.10:8080/xjtx/interfacte/InterfacteAction/updateUserInfo", map, true, true, 2, updaterequest);
                                    XDLogUtil.i(TAG, "http://203.0.113.10:8080/xjtx/" + "http://203.0.113.10:8080/xjtx/interfacte/InterfacteAction/updateUserInfo");
                                    NetWorkTask netWorkTask = new NetWorkTask();
                                    netWorkTask.executeActivityProxy(params);
                                } else {
                                    Map<String, String> map = new HashMap<String, String>();
                                    map.put("user_id", user_id);
                                    map.put("name", name);
                                    map.put("sex", sex);
                                    map.put("birthday", birthday);
                                    if (postrperson!=null){
                                        if (postrperson.length()>0){
                                            if (!XDCheckUtil.isMobileNO(postrperson)){
                                                Toast.makeText(context,"请输入正确的推荐人号码",Toast.LENGTH_SHORT).show();
                                                return;
                                            }else {
                                                map.put("rperson",postrperson);
                                            }
                                        }
                                    }
                                    Params params = new Params(MyContentActivity.this, "http://203.0.113.10:8080/xjtx/interfacte/InterfacteAction/updateUserInfo", map, true, true, 2, updaterequest);
                                    XDLogUtil.i(TAG, "http://203.0.113.10:8080/xjtx/" + "http://203.0.113.10:8080/xjtx/interfacte/InterfacteAction/updateUserInfo");
                                    NetWorkTask netWorkTask = new NetWorkTask();
                                    netWorkTask.executeActivityProxy(params);
                                }
                            }
                        } else {
                            Toast.makeText(activity, "请选择宝宝的出生年月", Toast.LENGTH_SHORT).show();
                        }
                    }
                } else {
                    // Reached when the trimmed name has fewer than two characters.
                    Toast.makeText(activity, "请输入真实姓名", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    @Override
    protected void initData() {
        // The profile lookup sends only the cached user id.
        Map<String, String> map = new HashMap<String, String>();
        map.put("user_id", XDCacheJsonManager.getValue(context, "userinfo", "userid", 0));
        // Tagged with getuserrequestcode, so the reply goes to the branch of onGetResult that
        // fills the form.
        Params params = new Params(MyContentActivity.this, "http://203.0.113.10:8080/xjtx/interfacte/InterfacteAction/getUserInfoById", map, true, true, 2, getuserrequestcode);
        XDLogUtil.i(TAG, "http://203.0.113.10:8080/xjtx/" + "http://203.0.113.10:8080/xjtx/interfacte/InterfacteAction/getUserInfoById");
        NetWorkTask netWorkTask = new NetWorkTask();
        netWorkTask.executeActivityProxy(params);

    }

    /**
     * 开启图片选择界面
     */
    public void openChosePic(int maxNum, boolean showCamera, boolean isMultiselect) {
        // The selector takes 1 for multi-select and 0 for single-select; this screen always passes
        // false, so it uses 0.
        int selectedMode = isMultiselect ? 1 : 0;
        // 打开图片选择界面
        Intent intent = new Intent(activity, MultiImageSelectorActivity.class);
        // 是否显示相机
        intent.putExtra("show_camera", showCamera);
        // 最大图片张数
        intent.putExtra("max_select_count", maxNum);
        // 单选单选模式，
        intent.putExtra("select_count_mode", selectedMode);
        // 默认选择
        if (mSelectPath != null && mSelectPath.size() > 0) {
            intent.putExtra("default_list", mSelectPath);
        }
        startActivityForResult(intent, REQUEST_IMAGE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        //requestcode标识请求的标示   resultcode表示有数据
        switch (requestCode) {
            case REQUEST_IMAGE:
                if (resultCode == RESULT_OK) {
                    // The returned list replaces mSelectPath, and only its first entry is cropped;
                    // with MAX_PIC_NUM at 1 there is just one entry.
                    mSelectPath = data.getStringArrayListExtra("select_result");
                    String imgpath = mSelectPath.get(0);// 获取选择的照片路径数据
                    Intent intent = new Intent(activity, ClipImageActivity.class);
                    intent.putExtra("bmpath", imgpath);
                    // The crop result returns under CLIPIMAGE_FLAG, with the clipped picture as a
                    // byte array.
                    activity.startActivityForResult(intent, CLIPIMAGE_FLAG);
                }
                break;
            case CLIPIMAGE_FLAG:// 截图返回的
                if (resultCode == RESULT_OK && data != null) {
                    byte[] b = data.getByteArrayExtra("bitmap");
                    // The clipped picture arrives as encoded bytes under the "bitmap" extra and is
                    // decoded back into a Bitmap; a null decode skips the whole update.
                    Bitmap bitmap = BitmapFactory.decodeByteArray(b, 0, b.length);
                    if (bitmap != null) {

                        // Glide.clear cancels any pending Glide load into this view, such as the
                        // profile image from onGetResult, so that a late load cannot replace the
                        // clipped picture just set below.
                        Glide.clear(img_mycontent_face_im);
                        img_mycontent_face_im = (ImageView) findViewById(R.id.img_mycontent_face_im);
                        img_mycontent_face_im.setImageBitmap(bitmap);
                        // 缩放失败时使用原图
                        Bitmap ysbitmap = bitmap;
                        try {
                            // The upload copy is scaled to 100 by 100 without filtering; if
                            // scaling throws, the full clipped bitmap is encoded instead, while
                            // the view still shows the full picture.
                            ysbitmap = Bitmap.createScaledBitmap(bitmap, 100, 100, false);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        final Bitmap finalYsbitmap = ysbitmap;
                        // The encoding runs off the main thread. image keeps its previous value
                        // until run assigns it, so a submit made before then is built from that
                        // earlier value.
                        new Thread() {
                            @Override
                            public void run() {
                                // The encoded string gets ".jpg" appended, and that combined
                                // string is what the submit handler sends as the image value.
                                String fb64 = BitmapUtil.bitmaptoString(finalYsbitmap) + ".jpg";
                                XDLogUtil.v(TAG, "完成" + fb64);
                                image = fb64;

                            }
                        }.start();

                    }
                }
                break;


            case BIRTHDAY_FLAG:
                if (resultCode == RESULT_OK && data != null) {
                    // The three extras are joined with dashes: year "Y", month "M" and day "D"
                    // give "Y-M-D". This text is what the submit handler later checks for more
                    // than five characters.
                    et_mycontent_birthad.setText(data.getStringExtra("stryear") + "-" + data.getStringExtra("strmonth") + "-" + data.getStringExtra("strday"));
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onGetResult(Object result, int iError, int request) {
        // The request code set in Params decides which reply this is; results for any other code
        // are ignored.
        if (request==getuserrequestcode){
            if (result!=null){
                XDLogUtil.v(TAG, "------------------->" + result);
                // The reply is treated as a JSON string and parsed with Gson; a null result skips
                // all form filling.
                String res = (String) result;
                Gson gson = new Gson();
                UserInfoResponse fromjson = gson.fromJson(res, UserInfoResponse.class);
                if (fromjson.isSuccess()) {
                    XDLogUtil.v(TAG, fromjson.getData().getImage());
                    // The face image URL is loaded through Glide with a placeholder, so the
                    // default face stays visible while the load is pending or when no image is
                    // given.
                    Glide.with(activity).load(fromjson.getData().getImage()).placeholder(R.drawable.regist_face_image).into(img_mycontent_face_im);
                    // The face image is saved into the user info cache only when the reply carries
                    // a non-empty URL, so an empty value leaves the cached one in place.
                    if (fromjson.getData().getImage() != null && fromjson.getData().getImage().length() > 0) {
                        XDCacheJsonManager.saveValue(context,"userinfo","faceimage",fromjson.getData().getImage());
                    }
                    getrperson=fromjson.getData().getRperson();
                    if (getrperson!=null){
                        if (getrperson.length()>0){
                            // A recommender already on record is shown and the field is disabled,
                            // so it cannot be edited here. An empty or missing value leaves the
                            // field editable.
                            et_mycontent_recommended_phone.setText(getrperson);
                            et_mycontent_recommended_phone.setEnabled(false);
                        }
                    }
                    // The server values overwrite whatever is in the fields, including any text
                    // typed before the reply arrived.
                    et_mycontent_name.setText(fromjson.getData().getName());
                    et_mycontent_birthad.setText(fromjson.getData().getBirthday());
                    et_mycontent_address.setText(fromjson.getData().getAddress());
                    // The reply sets the same highlight and sex value as a button tap; any value
                    // other than "1" or "2" leaves sex at "0", so the submit handler still asks
                    // for a choice.
                    if ("1".equals(fromjson.getData().getSex())) {
                        img_regist_rbt_boy_bg.setVisibility(View.VISIBLE);
                        img_regist_rbt_grli_bg.setVisibility(View.GONE);
                        sex = "1";
                    } else if ("2".equals(fromjson.getData().getSex())) {
                        img_regist_rbt_grli_bg.setVisibility(View.VISIBLE);
                        img_regist_rbt_boy_bg.setVisibility(View.GONE);
                        sex = "2";
                    }
                }
            }
        }else if (request==updaterequest){
            if (result!=null) {
                XDLogUtil.v(TAG, "\nupdaterequest------------------->" + result);
                String res = (String) result;
                Gson gson = new Gson();
                BaseResponse fromjson = gson.fromJson(res, BaseResponse.class);
                // On success the server message is shown and the screen finishes with the
                // RESULT_OK set in onCreate. On failure only the message is shown, and the form
                // stays open with its values so the user can send again.
                if (fromjson.isSuccess()) {
                    Toast.makeText(context,fromjson.getMsg(),Toast.LENGTH_SHORT).show();
                    activity.finish();
                }else {
                    Toast.makeText(context,fromjson.getMsg(),Toast.LENGTH_SHORT).show();
                }
            }
        }
    }
}
