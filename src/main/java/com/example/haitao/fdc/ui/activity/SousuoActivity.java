/*
 * Keyword search entry: the search text and the keyboard's search action both call search, which
 * rejects empty input with a toast, hides the keyboard and opens SearchActivity with the keywords
 * and type "0". Cancel closes the screen. Starting a search leaves this screen open behind the
 * results.
 */
package com.example.haitao.fdc.ui.activity;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.example.haitao.fdc.R;
import com.example.haitao.fdc.base.ActBase;
import com.example.haitao.fdc.ui.activity.homeactivity.SearchActivity;

/**
 * 关键词搜索：输入关键词后打开 SearchActivity 显示搜索结果
 * （分类搜索由 MenuRecycle 以 type "100" 打开，关键词搜索用 type "0"）。
 */
public class SousuoActivity extends ActBase implements View.OnClickListener {
    /**
     * search 接口的 type：关键词搜索
     */
    public static final String TYPE_KEYWORDS = "0";
    private EditText et_search;

    @Override
    public boolean isUseTitle() {
        return false;
    }

    @Override
    public int setRootView() {
        return R.layout.activity_sousuo;
    }

    @Override
    public void initViews() {
        et_search = (EditText) findViewById(R.id.et_search);
        findViewById(R.id.tv_search).setOnClickListener(this);
        findViewById(R.id.tv_cancel).setOnClickListener(this);
        //软键盘上的搜索键
        et_search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the search action is consumed; returning false lets the EditText handle
                // every other action as usual.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    search();
                    return true;
                }
                return false;
            }
        });
    }

    @Override
    public void initDatas() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_search:
                search();
                break;
            case R.id.tv_cancel:
                finish();
                break;
        }
    }

    private void search() {
        String keywords = getEditTextString(et_search);
        // Only a zero-length string is rejected; whatever getEditTextString returns is otherwise
        // passed on unchanged.
        if (keywords.length() == 0) {
            showToast("请输入关键词");
            return;
        }
        closeInputMethod();
        Intent intent = new Intent(this, SearchActivity.class);
        intent.putExtra("etsearch", keywords);
        // etsearch carries the text and type "0" selects keyword search in SearchActivity rather
        // than the category search.
        intent.putExtra("type", TYPE_KEYWORDS);
        startActivity(intent);
    }
}
