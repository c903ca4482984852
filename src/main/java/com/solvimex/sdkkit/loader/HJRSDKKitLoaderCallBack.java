/*
 * Receives SDK callbacks and re-dispatches them by reflection to old-style callback methods.
 * onResponse and onError reduce the response to a result code of 1 or -1, and doChangeCallBack
 * picks a method name from the error code. reflectParams2 or reflectParams3 then look that name up
 * on the class given to the constructor. The object the method runs on is fetched lazily through a
 * static getPlatformCallBack method on a class loaded by name, and cached once found. Every
 * reflective failure is printed and swallowed, so an unmatched code or missing method only logs.
 */
package com.solvimex.sdkkit.loader;

import com.velvevo.sdk.standard.ISDKKitCallBack;
import com.velvevo.sdk.standard.beans.SDKKitResponse;
import com.solvimex.sdkkit.loader.utils.SysPrint;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/** 
 * @ClassName: HJRSDKKitLoaderCallBack 
 * @Description: SDK框架SDK接口回调抽象类
 */
public class HJRSDKKitLoaderCallBack implements ISDKKitCallBack{
	/**内部变量，实例化的目标类*/
	private Object callBackInstance = null;
	
	/**内部变量，接收SDK回调数据，forName的目标类（反射的目标类）*/
	private Class<?> targetClass;
	
	/**
	 * 构造方法
	 * @param clzz 需要反射的目标类
	 */
	public HJRSDKKitLoaderCallBack(Class<?> clzz){
		// Methods are looked up on this class with getMethod, so only public ones, inherited ones
		// included, can be found.
		this.targetClass = clzz;
	}
	
	
	@Override
	public void onResponse(SDKKitResponse response,int errorCode) {
		SysPrint.Out("onResponse#"+errorCode+","+response.getHead().getErrorMsg());
		// A head status of 1 passes as 1 and any other status as -1.
		this.doChangeCallBack(errorCode, response.getHead().getStatus()==1?1:-1, response);
	}


	@Override
	public void onError(SDKKitResponse response,int errorCode) {
		SysPrint.Out("onError#"+errorCode+","+response.getHead().getErrorMsg());
		// Errors always pass -1, whatever the response status.
		this.doChangeCallBack(errorCode,-1, response);
	}
	
	
	/**
	 * 根据回调的接口Code进行接口重组装，使回调符合旧版本
	 * @param errorCode 接口回调Code
	 * @param resultCode 接口终状态
	 * @param response 回调内容实体类
	 */
	private void doChangeCallBack(int errorCode,int resultCode,SDKKitResponse response){
		try {
			String message = response.getHead()==null?"callback message is null":response.getHead().getErrorMsg();
			
			// Codes without a case fall to default and only print; for example, code 6 with status
			// 1 ends as payCallBack(response, 1, message).
			switch (errorCode) {
			case 0:
				this.reflectParams2("initCallBack", resultCode, message);
				break;
			case 1:
				this.reflectParams3("loginCallBack", resultCode, message, response);
				break;
			case 3:
				this.reflectParams3("logoutCallBack", resultCode, message, response);
				break;
			case 6:
				this.reflectParams3("payCallBack", resultCode, message, response);
				break;
			case 8:
				this.reflectParams2("exitGameCallBack", resultCode, message);
				break;
			case 16:
				this.reflectParams3("getOrderResultCallBack", resultCode, message, response);
				break;

			default:
				System.out.println("No such callback method be found  "+errorCode);
				break;
			}
			
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * 反射调用方法,参数模型为（int resultCode,String resultMsg）
	 * @param method 方法名称
	 * @param resultCode 贴状态
	 * @param resultMsg 回调信息
	 */
	private void reflectParams2(String method,int resultCode,String resultMsg){
		try {
			SysPrint.Out("reflectParams2#"+method+"-->begin");
			Method m = this.targetClass.getMethod(method, new Class[]{int.class,String.class});
			// The target is ThirdSdk's anonymous class, which is not public.
			m.setAccessible(true);
			m.invoke(getCallBackInstance(),resultCode,resultMsg);
			SysPrint.Out("reflectParams2#"+method+"-->end");
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * 反射调用方法,参数模型为（SDKKitResponse response,int resultCode,String resultMsg）
	 * @param method 方法名称
	 * @param resultCode
	 * @param resultMsg
	 */
	private void reflectParams3(String method,int resultCode,String resultMsg,SDKKitResponse obj){
		try {
			SysPrint.Out("reflectParams3#"+method+"-->begin");
			// Three-argument callbacks also receive the full response, placed first in the
			// parameter list.
			Method m = this.targetClass.getMethod(method, new Class[]{SDKKitResponse.class,int.class,String.class});
			m.invoke(getCallBackInstance(),obj,resultCode,resultMsg);
			SysPrint.Out("reflectParams3#"+method+"-->end");
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 获取反射的目标回调类实例
	 * @return 目标类的实例
	 */
	private Object getCallBackInstance(){
		// A failed lookup leaves the field null, so the next callback tries the lookup again.
		if(this.callBackInstance==null){
			try {
				Class<?> dClass = Class.forName("com.solvimex.sdkkit.framework.mw.openapi.HJRSDKKitPlateformCore");
				
				//获取回调类实例
				Method sMethod = dClass.getMethod("getPlatformCallBack");
				// getPlatformCallBack is static, so the object passed to invoke is ignored.
				this.callBackInstance = sMethod.invoke(dClass);
				
			} catch (ClassNotFoundException e) {
				e.printStackTrace();
			} catch (NoSuchMethodException e) {
				e.printStackTrace();
			} catch (IllegalAccessException e) {
				e.printStackTrace();
			} catch (IllegalArgumentException e) {
				e.printStackTrace();
			} catch (InvocationTargetException e) {
				e.printStackTrace();
			}
		}
		return this.callBackInstance;
	}
}
