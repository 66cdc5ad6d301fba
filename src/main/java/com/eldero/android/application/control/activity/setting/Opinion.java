/*
 * Feedback screen: a text box with a remaining-characters label, a contact field, a submit button
 * and a pull-to-refresh list of earlier feedback. Loading goes through OpinionService, which is
 * given OpinionHandler; list, button and text events go to small listener classes built on this
 * activity. onCreate must run initViews, loadUserInfo and initListeners before the first
 * loadOpinions, because loading needs the opinionLoader and adapter set up there.
 */
package com.eldero.android.application.control.activity.setting;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextWatcher;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.eldero.android.application.control.adapter.OpinionAdapter;
import com.eldero.android.application.logic.entity.OpinionEntity;
import com.eldero.android.application.logic.service.OpinionService;
import com.eldero.android.base.user.data.UserEntity;
import com.eldero.android.base.user.data.UserService;
import com.eldero.android.thirdgit.pullToRefresh.SingleLayoutListView;
import com.eldero.android.zgtz.jmportal.activity.R;

import java.util.ArrayList;
import java.util.regex.Pattern;

/**
 * 用户反馈
 * 
 */
public class Opinion extends Activity {
	private Button backButton;// 返回
	private Button submitButton;// 提交意见反馈
	SingleLayoutListView listView;
	EditText contentEdit;
	EditText contactEdit;
	TextView sizeText;
	ProgressDialog progressDialog;
	/**
	 * Raw list shared with OpinionAdapter; loadOpinions reads its entries as OpinionEntity.
	 */
	ArrayList opinionList = new ArrayList();

	int total;
	boolean hasMore;
	private Handler handler;
	OpinionService opinionLoader;
	OpinionAdapter adapter;
	/**
	 * Cursor sent with each page request; it is cleared whenever page 1 is requested.
	 */
	private String lastId = "";
	// 信件列表 页码
	int pageNum = 1;
	String keyword;
	String userId = "";

	private void initViews() {
		listView = (SingleLayoutListView) findViewById(R.id.infolist);
		listView.setCacheColorHint(0);
		backButton = (Button) findViewById(R.id.btn_back);
		submitButton = (Button) findViewById(R.id.btn_submit);
		contentEdit = (EditText) findViewById(R.id.et_opinion);
		contactEdit = (EditText) findViewById(R.id.et_contact);
		// 剩余字数
		sizeText = (TextView) findViewById(R.id.tv_opinionsize);
		progressDialog = new ProgressDialog(this);
		progressDialog.setMessage("正在反馈...");
		// 自动获取焦点
		contentEdit.setFocusable(true);
		contentEdit.setFocusableInTouchMode(true);
		contentEdit.requestFocus();
		// 返回按钮
		backButton.setBackgroundResource(R.drawable.top_arrow_backbtn_selector);
		listView.setCanLoadMore(true);
		listView.setAutoLoadMore(true);
		listView.setCanRefresh(true);
		listView.setMoveToFirstItemAfterRefresh(true);
		listView.setDoRefreshOnUIChanged(false);
	}

	@SuppressLint("HandlerLeak")
	private void initListeners() {
		contentEdit.addTextChangedListener(textWatcher);
		// 加载数据的handler
		handler = new OpinionHandler(this);
		opinionLoader = new OpinionService(this, handler);
		adapter = new OpinionAdapter(this,
				opinionList);
		listView.setAdapter(adapter);

		backButton.setOnClickListener(new OpinionBackListener(this));
		submitButton.setOnClickListener(new OpinionSubmitListener(this));

		listView.setOnRefreshListener(new OpinionRefreshListener(this));
		listView.setOnLoadListener(new OpinionLoadListener(this));

	}

	/**
	 * 后台加载反馈信息
	 */
	final void loadOpinions() {
		// Page 1 clears lastId. Page 2 takes the id of the last loaded entry, so three entries
		// give the third one's id. Any later page keeps whatever lastId already holds, and so does
		// page 2 when the list is empty.
		if (pageNum == 1) {
			lastId = "";
		} else if (pageNum == 2) {
			if (opinionList != null && opinionList.size() > 0) {
				lastId = ((OpinionEntity) opinionList
						.get(opinionList.size() - 1)).getId();
			}
		}
		opinionLoader.requestOpinions(lastId, pageNum);
	}

	private final String emailRegex = "^([a-z]|[A-Z]|[0-9]|[\u2E80-\u9FFF]){2,}|@(?:[\\w](?:[\\w-]*[\\w])?\\.)+[\\w](?:[\\w-]*[\\w])?|"
			+ "[wap.]{4}|[www.]{4}|[blog.]{5}|[bbs.]{4}|[.com]{4}|[.cn]{3}|[.net]{4}|[.org]{4}|[http://]{7}|[ftp://]{6}$";
	/**
	 * Compiled once per instance, when the activity object is constructed.
	 */
	Pattern emailPattern = Pattern.compile(emailRegex);

	/**
	 * Built during construction, before onCreate, so addTextChangedListener in initListeners gets
	 * a ready watcher.
	 */
	TextWatcher textWatcher = new OpinionTextWatcher(this);

	/**
	 * 根据登录状态加载账户名
	 */
	public void loadUserInfo() {
		// With no user entity, userId is set to empty rather than left null.
		UserService user = new UserService(this,
				null);
		UserEntity userEntity = user.getUser();
		if (userEntity != null) {
			this.userId = userEntity.getLoginId();
		} else {
			this.userId = "";
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.product_opinion);
		initViews();
		loadUserInfo();
		initListeners();
		loadOpinions();
	}
}
