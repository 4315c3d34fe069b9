/*
 * Sets up the process-wide helpers when the app starts and keeps them in static fields that static
 * getters return; these stay null until onCreate runs, except that getPhoneUtils fills itself
 * lazily. A static Handler turns messages into short or long toasts, or into a re-login dialog, so
 * any code can ask for either by posting. A flag file on disk stops a second re-login dialog from
 * opening while one is up. The class also gives its base class the process-data URIs and the
 * database connection.
 */
package com.evvalio.unlock;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Message;
import android.preference.PreferenceManager;
import android.util.Log;
import android.widget.Toast;

import com.evvalio.constants.Config;
import com.evvalio.unlock.model.ormLite.DailyLockerOrmLiteHelper;
import com.evvalio.unlock.model.processData.ProcessDataContentProvider;
import com.evvalio.unlock.utils.AppThemeUtil;
import com.evvalio.unlock.utils.DialogManager;
import com.evvalio.unlock.utils.FileSpUtils;
import com.evvalio.unlock.utils.LogUtils;
import com.evvalio.unlock.utils.ShowShare;
import com.evvalio.unlock.utils.UniversalImageLoader;
import com.evvalio.unlock.utils.UserUtil;
import com.evvalio.unlock.utils.Utils;
import com.evvalio.unlock.youmeng.UmengPushUtils;
import com.j256.ormlite.support.ConnectionSource;
import com.tpad.common.application.CommonWithProcessDataApp;
import com.tpad.common.model.processData.entities.ProcessDataConfig;
import com.tpad.common.utils.PhoneUtils;
import com.tpad.common.utils.TextUtils;
import com.tpad.common.utils.logPrint.CrashHandler;
import com.umeng.fb.push.FeedbackPush;

import java.io.File;

import net.tsz.afinal.FinalBitmap;

public class TTApplication extends CommonWithProcessDataApp {

	private static TTApplication ttApplication;
	private static PhoneUtils phoneUtils;
	private static TextUtils textUtil;
	private static FileSpUtils mFileSpUtils;
	/**
	 * SharedPreferences获取方式
	 */
	private static SharedPreferences sharedPreferences;

	private static AppThemeUtil appThemeUtil;


	public static final int WHAT_SHOW_TOAST = 1010101;
	public static final int WHAT_SHOW_UNLINE_DIALOG = 1010102;
	private static UniversalImageLoader imageLoader;
	private static FinalBitmap mFinalBitmap;

	/**
	 * Built with no Looper argument, so it is bound to the Looper of the thread that initializes
	 * this class, and every toast and dialog request is handled on that thread.
	 */
	private static Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
				case WHAT_SHOW_TOAST:
					if (msg.obj != null) {

						String info = msg.obj.toString();
						// arg1 carries the length from showToast(str, length): 0 gives a short
						// toast and any other value gives a long one.
						if (msg.arg1 == 0) {
							Toast.makeText(ttApplication, info, Toast.LENGTH_SHORT).show();
						} else {
							Toast.makeText(ttApplication, info, Toast.LENGTH_LONG).show();
						}
					}
					break;
				case WHAT_SHOW_UNLINE_DIALOG:
					if (msg.obj != null) {
						// A dialog needs an Activity window, so any other non-null object only
						// gets a short reload toast.
						if (msg.obj instanceof Activity) {
							showReLoginDialog((Activity) msg.obj);
						} else {
							Toast.makeText(ttApplication, ttApplication.getString(R.string.reload), Toast.LENGTH_SHORT).show();
						}
					}
					break;
			}
		}
	};

	@Override
	public void onCreate() {
		super.onCreate();
		// Assigned first because the handler and the static getters read ttApplication.
		ttApplication = this;
		// The crash handler is installed before the rest of the setup, so failures later in
		// onCreate can be caught and logged to the crash log file.
		CrashHandler crashHandler = CrashHandler.getInstance();
		crashHandler.initLocalFiles(Constant.FILE_UXLOCK_CRASH_LOG);
		crashHandler.init(this);
		// No dialog is up at start: clear a flag that a killed process left.
		new File(Constant.FILE_FOR_RELOGIN_FLAG_PATH).delete();



		FeedbackPush.getInstance(this).init(true);

		phoneUtils = PhoneUtils.getInstance(this);
		textUtil = new TextUtils();
		sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);
		mFileSpUtils = new FileSpUtils(ttApplication);
		mFinalBitmap = FinalBitmap.create(ttApplication);
		imageLoader = UniversalImageLoader.getInstance().init(getApplicationContext());
		appThemeUtil = AppThemeUtil.getInstance().init(PhoneUtils.getInstance(this));
		if(Config.__DEBUG_3_5_8__){
			Log.e("TTApplication", Utils.getCurrentProcessName(ttApplication));
		}
		LogUtils.setLogSwitch(false);
		UmengPushUtils.getInstance().init(this);
		// Runs last, after super.onCreate has set up the process-data store that the import writes
		// into.
		DailyLockerOrmLiteHelper.getInstance(this).importTpad_funlockerDb();
	}



	public static TTApplication getTTApplication() {
		return ttApplication;
	}
	public static PhoneUtils getPhoneUtils() {
		// This covers calls made before onCreate. If ttApplication is still null at that point,
		// null is passed on.
		if(phoneUtils==null){
			phoneUtils = PhoneUtils.getInstance(ttApplication);
		}
		return phoneUtils ;
	}
	public static TextUtils getTextUtil() {
		return textUtil;
	}
	public static FileSpUtils getFileSpUtils() {
		return mFileSpUtils;
	}
	
	/**
	 * 
	 * @Description: 获取SharedPreferences方便偏好设置的存取
	 */
	public static SharedPreferences getSharedPreferences(){
		return sharedPreferences;
	}

	/**
	 * 显示重新登录的Dialog
	 */
	public static void showReLoginDialog(final Activity activity){
		// Runs before the flag check, so it happens even when no new dialog is shown.
		UserUtil.HandleHandyRegister(activity);
		final File file = new File(Constant.FILE_FOR_RELOGIN_FLAG_PATH);
		// The flag file exists while a dialog is showing, so a second offline event returns here
		// and opens no duplicate.
		if(file.exists()){
			return;
		}
		try {
			file.createNewFile();
			DialogManager dialog = new DialogManager(activity, true, new DialogManager.setOnButtonClick() {
				@Override
				public void onButtonClick(AlertDialog dialog, int whatClick, ShowShare share) {
					switch (whatClick) {
						// Only choice 2 opens the login screen. Every click deletes the flag so a
						// later offline event can show the dialog again.
						case 2:
							UserUtil.startUserLoginActivity(activity);
							break;
					}
					file.delete();
					dialog.dismiss();
				}
			});
			dialog.setToastRes(ttApplication.getString(R.string.offline_noti),ttApplication.getString(R.string.reload))
					.setButtonRes(ttApplication.getString(R.string.menu_exit),ttApplication.getString(R.string.reloading))
					.showDialog();
		} catch (Exception e) {
			// The flag is removed on failure so it cannot block every later dialog.
			file.delete();
			e.printStackTrace();
		}
	}
	
	/**
	 * 
	 * @Description: 返回FinalBitmap对象
	 */
	public static FinalBitmap getFinalBitmap(){
		return mFinalBitmap;
	}

	public static Handler getHandler() {
		return handler;
	}


	/**
	 * 主Url
	 */
	private static String mainloadUrlPath;
	public static String getMainloadUrlPath() {
		return mainloadUrlPath;
	}

	public static void setMainloadUrlPath(String mainloadUrlPath) {
		TTApplication.mainloadUrlPath = mainloadUrlPath;
	}

	public static void showToast(String str){
		showToast(str,0);
	}

	/**
	 *
	 * @param str
	 * @param length
	 *            0 为短，其他为长
	 */
	public static void showToast(String str,int length){
		// Posting through the handler lets any thread ask for a toast; the toast is shown on the
		// handler's thread.
		handler.sendMessage(handler.obtainMessage(WHAT_SHOW_TOAST, length, 0,
				str));
	}

	public static void showUnLineDialog(Object obj) {
		handler.sendMessage(handler.obtainMessage(WHAT_SHOW_UNLINE_DIALOG,
				obj));
	}

	public static int getScale(int px) {
		// Scales a 720-wide design size by the factor PhoneUtils gives for width 720, then
		// truncates. For example, a factor of 1.5 turns 101 into 151 (151.5 cut down).
		return (int) (px * getPhoneUtils().getWScale(720));
	}

	public static int get480Scale(int px) {
		return getPhoneUtils().get480WScale(px);
	}


	@Override
	public ProcessDataConfig getProcessDataConfig() {
		// Both URIs point at the provider below: one for the sp/ paths and one for the db/ paths.
		return new ProcessDataConfig(ProcessDataContentProvider.STRING_SP_URI, ProcessDataContentProvider.STRING_DB_URI);
	}

	@Override
	public ConnectionSource getConnectionSource() {
		// Reuses the singleton helper, so the base class and onCreate's import share one database
		// helper.
		return DailyLockerOrmLiteHelper.getInstance(this).getConnectionSource();
	}

	public static UniversalImageLoader getImageLoader() {
		return imageLoader;
	}

	public static AppThemeUtil getAppThemeUtil() {
		return appThemeUtil;
	}
}
