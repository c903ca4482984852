/*
 * Collects SDK-wide state in static fields that one call to init on the single instance fills:
 * application context, package name, player phone number, image options and loader, and screen
 * resolution. Static getters return these values and give null until init has run. Stat info is
 * stored through setStatInfo and read back with the current network type added.
 */
package cn.m4399.recharge.core;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.DisplayMetrics;

import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import cn.m4399.recharge.utils.common.FtnnRes;
import cn.m4399.recharge.utils.common.SystemUtils;

/**
 * SDK 初始化工作，用单例模拟。
 */
public class SdkEnvironment {

	private static SdkEnvironment instance;

	private static Context mAppContext; // 这里不需要被回收，直接使用application的context

	private static String packageName;

	/** 玩家手机号 */
	private static String telNum;

	/** 图片加载器的Options */
	private static DisplayImageOptions displayOptions;
	/** 用于加载网络图片的对象 */
	private static ImageLoader imageLoader;

	private static DisplayMetrics resolution;

	private static String statInfo;

	private SdkEnvironment() {
	}

	public void init(final Context context) {
		// Taken first because every later step in init reads mAppContext.
		mAppContext = context.getApplicationContext();
		packageName = mAppContext.getPackageName();

		// 初始化SDK资源
		FtnnRes.init(mAppContext);
		// SDK配置信息初始化
		ContextInitializer.init(mAppContext);
		// 获取玩家手机号
		telNum = SystemUtils.getTelNum(mAppContext);
		// 图片加载器options
		initDisplayOptions();
		initImageLoader();
		initResolution();
	}

	public static SdkEnvironment getInstance() {
		// Created lazily on first call; the instance holds no state itself, since every field is
		// static.
		if (instance == null) {
			instance = new SdkEnvironment();
		}
		return instance;
	}

	public static Context getAppContext() {
		return mAppContext;
	}

	public static String getTelNum() {
		return telNum;
	}

	/** 初始化用于设置图片加载器 Options */
	private void initDisplayOptions() {
		// 图片迟缓加载
		final int loadDuration = 300;
		// Each loaded image fades in over 300 ms.
		FadeInBitmapDisplayer displayer = new FadeInBitmapDisplayer(loadDuration);

		// The placeholder drawables come from FtnnRes, so this must run after FtnnRes.init in
		// init.
		displayOptions = new DisplayImageOptions.Builder()
				.showImageForEmptyUri(FtnnRes.RDrawable("m4399_rec_ftnnyb"))
				.showImageOnFail(FtnnRes.RDrawable("m4399_rec_ftnnyb"))
				.cacheInMemory(true)
				.cacheOnDisk(true)
				.displayer(displayer)
				.considerExifParams(true)
				.bitmapConfig(Bitmap.Config.RGB_565).build();
	}

	public static DisplayImageOptions getDisplayOptions() {
		return displayOptions;
	}

	/** 初始化图片加载配置 */
	private void initImageLoader() {
		imageLoader = ImageLoader.getInstance();

		final int poolSize = 3;
		final int filesMaxCounts = 16;
		// Disk cache file names are MD5 hashes, at most 16 files are kept, and the newest queued
		// request is loaded first (LIFO).
		ImageLoaderConfiguration configuration = new ImageLoaderConfiguration.Builder(
				mAppContext)
				.threadPriority(poolSize)
				.denyCacheImageMultipleSizesInMemory()
				.diskCacheFileNameGenerator(new Md5FileNameGenerator())
				.tasksProcessingOrder(QueueProcessingType.LIFO)
				.diskCacheFileCount(filesMaxCounts)
				.writeDebugLogs()
				.build();
		// Initialize ImageLoader with configuration.
		imageLoader.init(configuration);
	}

	public static ImageLoader getImageLoader() {
		return imageLoader;
	}

	private static void initResolution() {
		resolution = SystemUtils.getResolution(mAppContext);
	}

	/** 设置统计信息 */
	public void setStatInfo(String statInfo) {
		SdkEnvironment.statInfo = statInfo;
	}

	/** 获取统计信息 */
	public String getStatInfo() {

		// Inserts the network type before every closing brace, so {"a":"1"} becomes
		// {"a":"1","NETWORK_TYPE":"<type>"}; setStatInfo must run first, because replace on a null
		// statInfo throws.
		return statInfo.replace("}", ",\"NETWORK_TYPE\":" + "\""
				+ SystemUtils.getActiveNetworkType(mAppContext) + "\"" + "}");
	}

}
