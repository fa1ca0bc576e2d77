/*
 * Uploads a profile picture. uploadingHeadImage serializes an empty body, and postImage sends it
 * as the multipart form field json. Alongside it goes the file aqlk.jpg from the external storage
 * root, under the part name imageFile, posted through OkHttpUtils against a fixed server base. The
 * class does not extend BaseInteractor.
 */
package com.renrinia.uclick.interactor.realize;

import android.os.Environment;
import android.util.Log;

import com.renrinia.uclick.domain.Body;
import com.renrinia.uclick.domain.JsonInfo;
import com.renrinia.uclick.okhttp.OkHttpUtils;
import com.renrinia.uclick.okhttp.callback.ResultCallback;
import com.renrinia.uclick.util.LogUtil;

import java.io.File;
import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class PictureUploading{
    /**
     * This route is appended to the fixed server base in postImage and also used as the request
     * tag.
     */
    private String HEAD_IMAGE="/user/myImageUpload";
    /**
	 * 更换头像
	 */
	public void uploadingHeadImage(){
		HeadImageBody headImageBody=new HeadImageBody();
		String json=JsonInfo.toJsonString(headImageBody);
		// The image must already be saved as aqlk.jpg in the external storage root before this
		// call, since postImage reads it from there.
		postImage(HEAD_IMAGE,json);
	}
	
	
	private void postImage( String route, String json){
		LogUtil.d("pshs", json);
		// The upload name sent to the server is always imageFileFileName.jpg, whatever the local
		// file is called.
		OkHttpUtils
		.post()
		.url("https://app-server.example"+route)
		.tag(route)
		.addParams("json",json)
		.addFile("imageFile", "imageFileFileName.jpg", new File(Environment.getExternalStorageDirectory()+"/aqlk.jpg"))
		.addHeader("mimeType", "image/jpeg")
		.addHeader("Content-Type", "text/html")
		.build()
		.execute( new ResultCallback<String>() {

			@Override
			public void onError(Request request, Exception e) {
				
			}

			@Override
			public void onResponse(Object object) {
				
			}
		});
}
	/**
	 * okhttp3 异步方式上传文件
	 */
	private void uploadMultiFile() {
	    File file = new File("fileDir", "test.jpg");

	    RequestBody fileBody = RequestBody.create(MediaType.parse("image/jpeg"), file);

	    RequestBody requestBody = new MultipartBody.Builder()
	            .setType(MultipartBody.FORM)
	            .addFormDataPart("imageFile", "imageFileFileName.jpg", fileBody)
	            .build();

	    Request request = new Request.Builder()
	            .url("upload url")
	            .post(requestBody)
	            .build();

	    OkHttpClient.Builder mBuilder = new OkHttpClient.Builder();
	    //设置超时时间
	    mBuilder.connectTimeout(10, TimeUnit.SECONDS)
	            .writeTimeout(15, TimeUnit.SECONDS);
	    OkHttpClient mOkHttpClient = mBuilder.build();

	    mOkHttpClient.newCall(request).enqueue(new Callback() {
	        @Override
	        public void onFailure(Call call, IOException e) {
	            Log.e("", "uploadMultiFile() e=" + e);
	        }

	        @Override
	        public void onResponse(Call call, Response response) throws IOException {
	            Log.i("", "uploadMultiFile() response=" + response.body().string());
	        }
	    });
	}
	class HeadImageBody extends Body{
		
	}
}
