/*
 * A singleton that links a ScriptService to MqAgent. It starts and stops scripts, reacts to
 * volume-key events and script state changes, and reports each start and stop to a statistics
 * endpoint. initContext must come first, because init, runScript and the callbacks all use
 * mContext, cast to ScriptService. setScriptPath fills mInfo from a script folder and
 * setScriptRunTJRequestInfo supplies the report fields; runScript and loadData depend on both.
 */
package com.zalrezo.gundam.manager;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.WindowManager;

import com.android.volley.VolleyError;
import com.zalrezo.gundam.model.ResultWrapper;
import com.zalrezo.gundam.model.ScriptPathInfo;
import com.zalrezo.gundam.model.ScriptRunResultInfo;
import com.zalrezo.gundam.model.request.ScriptRunTJRequestInfo;
import com.zalrezo.gundam.service.ScriptService;
import com.zalrezo.gundam.utils.CLog;
import com.zalrezo.gundam.utils.IntentUtil;
import com.zalrezo.gundam.utils.MyValues;
import com.zalrezo.gundam.utils.http.HttpUtil;
import com.zalrezo.mobileanjian.ipc.MqAgent;
import com.zalrezo.mobileanjian.ipc.interfaces.OnKeyEventListener;
import com.zalrezo.mobileanjian.ipc.interfaces.OnUiUpdateCallback;
import com.zalrezo.mobileanjian.ipc.interfaces.ScriptStateObserver;
import com.zalrezo.mobileanjian.ipc.stuff.Script4Run;
import com.kaopu.core.basecontent.http.ActivityHttpHelper;
import com.kaopu.core.basecontent.http.VollerHttpManager;
import com.kaopu.core.basecontent.http.inf.IAnalysisJson;
import com.kaopu.core.basecontent.http.inf.IUIDataListener;

import java.io.File;

public class ScriptManager {
	
	private static ScriptManager manager;
	/**
	 * These key codes are compared against MqAgent key events and message 129: VOLUMEPLUS starts a
	 * script, VOLUMEMINUS stops it.
	 */
	private final int VOLUMEPLUS = 115;//脚本开始
	private final int VOLUMEMINUS = 114;//脚本停止
	private Context mContext;
	private ScriptPathInfo mInfo;
	/** http的解析等帮助类操作 */
	private ActivityHttpHelper mActivityHttpHelper;
	/** 上报脚本的运行情况实体信息 */
	private ScriptRunTJRequestInfo mRequestInfo;
	
	/**
	 * Moves hideFloatView and runScript onto the thread that created this manager; the script runs
	 * only if hideFloatView returns true.
	 */
	Handler handlerStart = new Handler(){
		@Override
		public void handleMessage(Message msg) {
			//接收到handler消息后的处理
			super.handleMessage(msg);
			ScriptService runService = (ScriptService) mContext;
			if (runService.hideFloatView())
				runScript();
		}
	};
	/**
	 * Set to 1 after a start event and 0 after a stop. uiDataSuccess reads it when a reply
	 * arrives, so only replies received while running are used.
	 */
	private int currRun = 1;
	Handler handler = new Handler(){
		@Override
		public void handleMessage(Message msg) {
			//接收到handler消息后的处理
			super.handleMessage(msg);
			ScriptService runService;
			// Message codes: 40 moves the float view to the Float ratio in obj, 5 handles a start,
			// 7 and 8 handle a stop, and 129 treats arg1 as a key code.
			switch (msg.what) {
			case 40:
				runService = (ScriptService) mContext;
				runService.setFloatViewPosition((Float)msg.obj);
				break;
			case 5:
				// The report is sent asynchronously, so currRun is already 1 by the time its reply
				// is handled.
				loadData(1);
				currRun = 1;
				runService = (ScriptService) mContext;
				runService.scriptRunCallBack();
				break;
			case 7:
				loadData(0);
				runService = (ScriptService) mContext;
				currRun = 0;
				runService.scriptStopCallBack();
				break;
			case 8:
				loadData(0);
				currRun = 0;
				runService = (ScriptService) mContext;
				runService.scriptStopCallBack();
				break;
			case 129:
				final int keyCode = msg.arg1;
				if(keyCode == VOLUMEPLUS){
					runService = (ScriptService) mContext;
					if (runService.hideFloatView())
						runScript();
				}else if(keyCode == VOLUMEMINUS){
					stopScript();
				}
				break;
			default:
				break;
			}
		}
	};
	
	private ScriptManager() {
		super();
	}
	
	public static ScriptManager getInstance() {
		if (manager == null) {
			manager = new ScriptManager();
		}
		return manager;
	}
	
	public void initContext(Context context) {
		// Also initializes the shared Volley manager. The helper's parser turns each reply into a
		// ResultWrapper holding a ScriptRunResultInfo.
		this.mContext = context;
		// 初始化请求
		VollerHttpManager.getInstance().init(context);
		// 初始化请求的辅助类，包括回调方法
		mActivityHttpHelper = new ActivityHttpHelper(new IUIDataListener() {
					@Override
					public void uiDataSuccess(final Object data) {
						ResultWrapper<?> resultWrapper = (ResultWrapper<?>) data;
						ScriptRunResultInfo info = (ScriptRunResultInfo) resultWrapper.getData();
						// Storing the SID from a start reply lets the next stop report carry the
						// same SID. The broadcast is sent even when the reply has no data.
						if (currRun == 1) {
							if (info != null) {
								mRequestInfo.setSID(info.getSID());
							}
							IntentUtil.sendNewRunBroadcast(mContext);
						}
					}
					@Override
					public void uiDataError(final VolleyError error) {
						error.printStackTrace();
					}
				}, new IAnalysisJson() {
					@Override
					public Object getData(String json) {
						return HttpUtil.dataSwitch(json, ScriptRunResultInfo.class);
					}
				});
	}
	
	public void init(Context context) {
		// Starts the root IPC with mContext from initContext when it is not already running.
		if(!MqAgent.getInstance().isIpcServiceStarted()) {
			MqAgent.getInstance().startRootIpc(mContext, null);
		}
		
		MqAgent.getInstance().setOnKeyEventListener(new OnKeyEventListener() {
			@Override
			public void onKeyEvent(int keyCode) {
				// Volume-down stops the script directly, while volume-up goes through handlerStart
				// so the float view is hidden before the script starts.
				if(keyCode == VOLUMEMINUS){
					stopScript();
				}else if(keyCode == VOLUMEPLUS){
					handlerStart.sendEmptyMessage(1);
				}
			}
		});
		
		MqAgent.getInstance().attach(new ScriptStateObserver() {
			@Override
			public void onStartScript() {
				// Start and stop match message codes 5 and 7: report first, then update currRun,
				// then call back into the service.
				loadData(1);
				currRun = 1;
				ScriptService runService = (ScriptService) mContext;
				runService.scriptRunCallBack();
			}
			@Override
			public void onScriptIsRunning() {
				
			}
			@Override
			public void onStopScript(int returnCode) {
				loadData(0);
				ScriptService runService = (ScriptService) mContext;
				currRun = 0;
				runService.scriptStopCallBack();
			}
		});
		
		MqAgent.getInstance().setOnUiUpdateCallback(new OnUiUpdateCallback() {
			@Override
			public void onUpdateFloatViewPos(float ratio, int lock) {
				ScriptService runService = (ScriptService) mContext;
				runService.setFloatViewPosition(ratio);
			}
		});
	}

	public void runScript() {
		// Restarts the root IPC if needed and reports the current rotation to MqAgent before
		// running.
		if(!MqAgent.getInstance().isIpcServiceStarted()) {
			MqAgent.getInstance().startRootIpc(mContext, null);
		}
		WindowManager wm = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
        wm.getDefaultDisplay();
        MqAgent.getInstance().notifyRotationStatus();
		
        Script4Run mScript = new Script4Run();
		// mInfo must already be set by setScriptPath; only its lc, atc and uicfg paths go into the
		// Script4Run.
		mScript.lcPath = mInfo.getLc_path();
		mScript.atcPath = mInfo.getAtc_Path();
		mScript.uiCfgPath = mInfo.getUiCfgPath();
		
		// Does nothing while a script is running, so repeated volume-up presses start at most one
		// run, and each run repeats once.
		if(!MqAgent.getInstance().isRunningScript()) {
			MqAgent.getInstance().setScript4Run(mScript);
			MqAgent.getInstance().setScriptRepeat(1);
			MqAgent.getInstance().runScript();
		}
	}
	
	public void stopScript() {
		CLog.sysout("脚本已关闭");
		MqAgent.getInstance().stopScript();
	}
	
	public void setScriptPath(String name) {
		// Example: name demo gives SCRIPT_FILE_PATH + demo + separator, and a folder holding x.lc
		// and x.atc yields those two paths plus the default a.uicfg. If the folder is missing,
		// mInfo keeps its earlier value.
		String path = ScriptPathInfo.SCRIPT_FILE_PATH + name + File.separatorChar;
		File scriptFile = new File(path);
		if(scriptFile.exists()) {
			this.mInfo = new ScriptPathInfo();
			String[] files = scriptFile.list();
			// When several files share an extension, the one listed last wins; files with other
			// extensions are skipped.
			for(String str : files) {
				if(str.endsWith(".lc")) {
					this.mInfo.setLc_path(path + str);
				} else if(str.endsWith(".atc")) {
					this.mInfo.setAtc_Path(path + str);
				} else if(str.endsWith(".ui")) {
					this.mInfo.setUiPath(path + str);
				} else if(str.endsWith(".uicfg")) {
					this.mInfo.setUiCfgPath(path + str);
				} else if(str.endsWith(".rtd")) {
					this.mInfo.setRtd_path(path + str);
				}
			}
			if(mInfo.getUiCfgPath() == null || mInfo.getUiCfgPath().equals("")) {
				mInfo.setUiCfgPath(path + "a.uicfg");
			}
		}
	}

	public ScriptPathInfo getmInfo() {
		return mInfo;
	}
	
	public void setScriptRunTJRequestInfo(ScriptRunTJRequestInfo requestInfo) {
		this.mRequestInfo = requestInfo;
	}
	
	/**
	 * 脚本统计上报 startOrStop = 1表示开始 0表示停止
	 * 
	 */
	private void loadData(int startOrStop) {
		try {
			// Start and stop reports share mRequestInfo, so the SID stored from a start reply goes
			// out with the next stop. If mRequestInfo was never set, the exception is only
			// printed.
			mRequestInfo.setStartOrStop(startOrStop);
			mActivityHttpHelper.sendGetRequest(this, "http://app.statsdemo.example/api/ScriptRunTJV4?" + mRequestInfo.toPrames(), MyValues.getInstance().TIME_OUT);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void onDestory() {
		// Cancels pending report requests, which loadData tagged with this manager.
		mActivityHttpHelper.stopRequest(this);
	}
}
