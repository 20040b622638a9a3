/*
 * Lets the user type feedback and send it to the server together with the stored userId. The
 * submit button reads the input field and passes its text to submitFeedback. That method refuses
 * empty text with a toast before any request is built, and it reports the server's verdict by
 * toast. The back button just closes the screen.
 */
package com.melrirel.ui.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.yanzhenjie.nohttp.rest.Request;
import com.yanzhenjie.nohttp.rest.Response;
import com.yanzhenjie.nohttp.NoHttp;
import com.yanzhenjie.nohttp.RequestMethod;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.cc.activity.BaseActivity;
import com.melrirel.App;
import com.melrirel.R;
import com.melrirel.UserPreferences;
import com.melrirel.request.RequestCallback;
import com.melrirel.request.common.ApiUrls;
import com.melrirel.request.common.ToastUtil;

public class FankuiActivity extends BaseActivity {
    EditText inputText;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fankui);

        TextView textView = findViewById(R.id.tv_title);
        this.inputText = findViewById(R.id.inputtext);
        textView.setText("意见反馈");
        textView.setVisibility(View.VISIBLE);
        findViewById(R.id.iv_back).setVisibility(View.VISIBLE);
        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        findViewById(R.id.subfankui).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The text is passed exactly as typed. Only a completely empty field is refused,
                // so input made of spaces alone is still sent.
                submitFeedback(inputText.getText().toString());
            }
        });
    }

    /**
     * Posts userId and content to the feedback URL. The input field is not cleared after a
     * successful submit, so pressing the button again sends the same text a second time.
     */
    private void submitFeedback(String words) {
        if (TextUtils.isEmpty(words)) {
            ToastUtil.showToastText(activityContext, "请先输入吐槽内容");
            return;
        }

        Request request = NoHttp.createStringRequest(ApiUrls.saveFeedbackUrl, RequestMethod.POST);
        request.add("userId", UserPreferences.getInstance(getApplicationContext()).getUserId());
        request.add("content", words);
        sendRequest(0, request, new RequestCallback<String>() {
            @Override
            public void onSuccess(int what, Response<String> response) {
                try {
                    // The thank-you toast appears only when the server accepts the feedback;
                    // otherwise its message is shown.
                    JSONObject jsonObject = JSON.parseObject(response.get());
                    if (App.checkResponse(jsonObject)) {
                        ToastUtil.showToastText(activityContext, "提交成功，感谢您的反馈");
                    } else {
                        ToastUtil.showToastText(activityContext, jsonObject.getString("message"));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(int what, Response<String> response) {
                /* no-op */
            }
        }, false, false);
    }
}
