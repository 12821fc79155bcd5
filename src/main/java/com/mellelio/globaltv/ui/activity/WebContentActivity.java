/*
 * Shows one text page fetched from the server, terms or privacy, chosen by the intent's type
 * extra. onCreate sets a fallback toolbar title for that choice and passes the matching Retrofit
 * call to getPage. getPage shows a loading dialog while the call runs. On success it replaces the
 * title with the server's heading when one is given, and renders the content as HTML in the
 * TextView.
 */
package com.mellelio.globaltv.ui.activity;

import android.os.Bundle;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.core.text.HtmlCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.mellelio.globaltv.R;
import com.mellelio.globaltv.network.APIClient;
import com.mellelio.globaltv.network.APIInterface;
import com.mellelio.globaltv.util.NetworkUtils;
import com.mellelio.globaltv.util.UiUtils;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Shows a static page from the server: extra "type" 1 is the terms page, 0 the privacy policy.
 * Both calls need no session, so the page also opens before login.
 */
public class WebContentActivity extends BaseActivity {

    @BindView(R.id.back)
    ImageButton back;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.content)
    TextView content;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_content);
        ButterKnife.bind(this);

        // Any value other than 1, and a missing extra, selects the privacy policy.
        boolean isTerms = getIntent().getIntExtra("type", 0) == 1;
        toolbarTitle.setText(isTerms ? R.string.web_terms_title : R.string.web_privacy_title);
        APIInterface apiInterface = APIClient.getClient().create(APIInterface.class);
        // Only the call differs between the two pages; getPage treats both the same way.
        getPage(isTerms ? apiInterface.getTerms() : apiInterface.getPrivacyPolicy());
    }

    /**
     * The page comes as data {heading, content}; content may hold HTML markup.
     */
    private void getPage(Call<String> call) {
        // Hidden again in both callbacks, whichever of them ends the call.
        UiUtils.showLoadingDialog(this);
        call.enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                UiUtils.hideLoadingDialog();
                // A null or non-JSON body is only logged, which leaves the fallback title and an
                // empty content view.
                JSONObject jsonObject = null;
                try {
                    jsonObject = new JSONObject(response.body());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (jsonObject != null) {
                    if (jsonObject.optString("success").equals("true")) {
                        JSONObject data = jsonObject.optJSONObject("data");
                        if (data != null) {
                            // An empty or missing heading keeps the title set in onCreate.
                            if (data.optString("heading").length() > 0)
                                toolbarTitle.setText(data.optString("heading"));
                            // A missing content key gives an empty string and so an empty page;
                            // LEGACY mode separates block elements with blank lines.
                            content.setText(HtmlCompat.fromHtml(data.optString("content"), HtmlCompat.FROM_HTML_MODE_LEGACY));
                        }
                    } else {
                        UiUtils.showShortToast(WebContentActivity.this, jsonObject.optString("error_messages"));
                    }
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                UiUtils.hideLoadingDialog();
                NetworkUtils.onApiError(WebContentActivity.this);
            }
        });
    }

    @OnClick(R.id.back)
    public void onViewClicked() {
        onBackPressed();
    }
}
