/*
 * Shows the rule text of a guess under a fixed title; the text comes from the GuessBean serialized
 * under "GUESSBEAN" in the launching intent.
 */
package com.iot.glb.ui.stockeguess;

import android.os.Bundle;
import android.widget.TextView;

import com.duorong.jielema.R;
import com.iot.glb.base.BaseListActivity;
import com.iot.glb.bean.GuessBean;

public class GuessRuleActivity extends BaseListActivity {
    private TextView ruleText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void setUpViews() {
        super.setUpViews();
        ruleText = findViewById(R.id.guess_text);
    }

    @Override
    protected void setUpDatas() {
        mTitle.setText("竞猜规则");
        Bundle bundle = getIntent().getExtras();
        // Without that extra, the text view keeps whatever the layout gives it.
        if (bundle != null && bundle.containsKey("GUESSBEAN")) {
            GuessBean detail = (GuessBean) bundle.getSerializable("GUESSBEAN");
            ruleText.setText(detail.getDetail());
        }
    }

    @Override
    protected void setListenner() {

    }

    @Override
    protected int generateLayout() {
        return R.layout.activity_guess_rule;
    }
}
