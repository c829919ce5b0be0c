/*
 * Shows one guess: a header with its image and title, the answer options as list rows, and a
 * footer with the deadline, the bet input and the history of bets. setUpDatas builds both adapters
 * and requests the detail as request 0; handleUiMessage passes the reply to bindDetail. Picking an
 * option on an open guess swaps the date row for the bet row, and the bet button checks the amount
 * before sending request 1. A successful bet lowers the balance, reloads the detail and posts
 * "GUESSBEAN" on EventBus. attachFooter must run before setUpDatas, which uses historyList from
 * the footer.
 */
package com.iot.glb.ui.stockeguess;

import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.duorong.jielema.R;
import com.iot.glb.AppConstants;
import com.iot.glb.base.BaseListActivity;
import com.iot.glb.base.CommonBaseAdapter;
import com.iot.glb.bean.BaseResult;
import com.iot.glb.bean.BaseResultList;
import com.iot.glb.bean.GuessBean;
import com.iot.glb.bean.MyGuessBean;
import com.iot.glb.bean.ResultList;
import com.iot.glb.bean.TouzhuNeirong;
import com.iot.glb.bean.TouzuItem;
import com.iot.glb.net.HttpRequestUtils;
import com.iot.glb.utils.DpPxConvertUtil;
import com.iot.glb.utils.GlideImageUtil;
import com.iot.glb.utils.ViewHolder;
import com.iot.glb.widght.ListViewForScrollView;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

public class MineGuessDetailActivity extends BaseListActivity {
    //头部信息
    FrameLayout headerLayout;
    private ImageView guessImage;
    private TextView guessTitle;
    //投注选项
    private TextView guessDate, touzuButton;
    LinearLayout dateLayout, betLayout;
    private TextView ruleLink;
    private EditText moneyInput;
    //历史记录
    private TextView progressText;
    private ListViewForScrollView historyList;
    private MineGuessHistoryAdapter historyAdapter;
    private CommonBaseAdapter optionAdapter;

    private MyGuessBean guessBean;

    /**
     * goldBalance starts from the intent; pendingGold holds the amount of the bet in flight so a
     * success can subtract it.
     */
    private int goldBalance = 0;
    private int pendingGold = 0;

    public final int loadWhat = 1;
    public final int errorWhat = 2;

    /**
     * Labels options by position; a 27th option would index past the array and throw.
     */
    String[] optionLetters = {"A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M", "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z"};

    /**
     * Every row layout passed to bindView is appended, so a click can clear the selection on all
     * of them; entries are never removed, so the same view can appear more than once.
     */
    ArrayList<LinearLayout> optionLayouts = new ArrayList<>();
    /**
     * Set by tapping an option; the bet button refuses to send while it is null.
     */
    TouzuItem selectedOption = null;

    /**
     * Starts true so option taps do nothing until bindDetail finds the guess still open.
     */
    boolean finished = true;

    @Override
    protected void handleUiMessage(Message msg) {
        super.handleUiMessage(msg);
        switch (msg.what) {
            case loadWhat:
                switch (msg.arg1) {
                    case 0:
                        hideLoadingDialog();
                        // Reply to the detail request: both adapters are emptied so the rebinding
                        // replaces rows rather than adding to them.
                        BaseResultList<GuessBean, TouzhuNeirong> detail = (BaseResultList<GuessBean, TouzhuNeirong>) msg.obj;
                        if (isSuccessList(detail)) {
                            if (detail != null) {
                                optionAdapter.clear();
                                historyAdapter.clear();
                                bindDetail(detail);
                            }
                        }
                        break;
                    case 1:
                        hideLoadingDialog();
                        // Reply to the bet request sent by the bet button.
                        BaseResult guess = (BaseResult) msg.obj;
                        if (isSuccess(guess)) {
                            showToastShort("投注成功");
                            // The balance is lowered locally, so 500 minus a bet of 100 leaves 400
                            // for the next check.
                            goldBalance -= pendingGold;
                            betLayout.setVisibility(View.GONE);

                            dateLayout.setVisibility(View.VISIBLE);
                            showLoadingDialog();
                            // Reloads the detail so the option stakes and the bet history include
                            // the new bet.
                            HttpRequestUtils.loadGuessDetailData(guessBean.getActivityid(), context, mUiHandler, tag, 0);

                            // MineGuessActivity subscribes to this string and reloads its list.
                            EventBus.getDefault().post("GUESSBEAN");

                        }
                        break;
                    default:
                        break;
                }
                break;
            case errorWhat:
                // Any failed request, detail or bet, ends up here.
                hideLoadingDialog();
                showToastShort("加载失败");
                break;
            default:
                break;
        }

    }

    @Override
    protected void setUpDatas() {
        super.setUpDatas();
        goldBalance = getIntent().getExtras().getInt("gold", 0);
        mTitle.setText("竞猜详情");

        // Removes any scroll listener on the list; this screen loads one detail rather than pages.
        listView.setOnScrollListener(null);

        listView.setDividerHeight(DpPxConvertUtil.dip2px(context, 0));
        optionAdapter = new CommonBaseAdapter<TouzuItem>(new ArrayList<TouzuItem>(), context, R.layout.item_guess_list_item) {
            @Override
            protected void bindView(final int pos, View v, ViewGroup viewGroup) {
                TextView guess_name1 = ViewHolder.get(v, R.id.guess_name1);
                TextView guess_name2 = ViewHolder.get(v, R.id.guess_name2);
                TextView guess_name3 = ViewHolder.get(v, R.id.guess_name3);
                final LinearLayout linearLayout = ViewHolder.get(v, R.id.guess_linear);
                optionLayouts.add(linearLayout);
                linearLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Once the guess has ended, option taps change nothing.
                        if (finished) {
                            //竞猜结束
                            return;
                        }
                        // A second tap on the selected row deselects it and brings back the date
                        // row.
                        if (linearLayout.isSelected()) {
                            //取消
                            betLayout.setVisibility(View.GONE);
                            dateLayout.setVisibility(View.VISIBLE);
                            linearLayout.setSelected(false);
                        } else {
                            //选中
                            for (LinearLayout layout : optionLayouts) {
                                layout.setSelected(false);
                            }
                            betLayout.setVisibility(View.VISIBLE);
                            dateLayout.setVisibility(View.GONE);
                            linearLayout.setSelected(true);

                            selectedOption = items.get(pos);
                        }
                    }
                });

                TouzuItem item = items.get(pos);
                String isResult = item.getIsresult();
                // isresult "0" marks a normal option; any other value shows the row selected and
                // adds the "correct" suffix.
                if ("0".equals(isResult)) {
                    linearLayout.setSelected(false);
                    guess_name1.setText(optionLetters[pos] + ". " + item.getActivityoption());
                } else {
                    linearLayout.setSelected(true);
                    guess_name1.setText(optionLetters[pos] + ". " + item.getActivityoption() + "(正确)");
                }
                guess_name2.setText("赔率:" + item.getGoldrate());
                guess_name3.setText(item.getRate() + "投");

            }
        };
        listView.setAdapter(optionAdapter);
        historyAdapter = new MineGuessHistoryAdapter(new ArrayList<TouzhuNeirong>(), context, R.layout.item_guess_footer);
        historyList.setAdapter(historyAdapter);
        listView.setOnScrollListener(null);

        Bundle bundle = getIntent().getExtras();
        if (bundle != null && bundle.containsKey("GUESSBEAN")) {
            guessBean = (MyGuessBean) bundle.getSerializable("GUESSBEAN");

            showLoadingDialog();
            // Request code 0 comes back as arg1 0 in handleUiMessage.
            HttpRequestUtils.loadGuessDetailData(guessBean.getActivityid(), context, mUiHandler, tag, 0);
        }
    }

    @Override
    protected void setListenner() {
        touzuButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                String money = moneyInput.getText().toString().trim();
                int goldCount = 0;
                try {
                    // Non-numeric input leaves goldCount at 0.
                    goldCount = Integer.parseInt(money);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // If minGold is not 0, empty or non-numeric input fails here with the minimum
                // message, so the empty check below only shows its message when minGold is 0.
                if (AppConstants.minGold != 0 && goldCount < AppConstants.minGold) {
                    showToastShort("投注不能少于" + AppConstants.minGold + "积分");
                    return;
                }
                if (TextUtils.isEmpty(money)) {
                    //不能为空
                    showToastShort("投注积分不能为空");
                } else {
                    // goldBalance is the value passed in when the screen opened, lowered by each
                    // successful bet here.
                    if (goldBalance < goldCount) {
                        showToastShort("您的积分数不能小于投注数");
                    } else {
                        // Guards against betting before any option has been tapped.
                        if (selectedOption == null) {
                            showToastShort("数据异常");
                            return;
                        }

                        // The trimmed text is sent as typed; its parsed value is kept to adjust
                        // the balance once the bet succeeds.
                        pendingGold = goldCount;
                        showLoadingDialog();
                        HttpRequestUtils.loadTouzuData(guessBean.getActivityid(),
                                selectedOption.getId(), money,
                                context, mUiHandler, tag, 1);
                    }
                }

            }
        });

    }

    @Override
    protected int generateLayout() {
        return R.layout.activity_base_listview;
    }

    @Override
    protected void setUpViews() {
        super.setUpViews();
        listView = (ListView) findViewById(R.id.my_base_listview);
    }

    @Override
    protected void initListView(ListView listView) {
        // The header is inflated without a parent and added above the option rows; guessImage and
        // guessTitle stay null until this runs.
        headerLayout = (FrameLayout) LayoutInflater.from(context).inflate(R.layout.headerview_guess_detail, null);
        guessImage = (ImageView) headerLayout.findViewById(R.id.guess_image);
        guessTitle = (TextView) headerLayout.findViewById(R.id.guess_title);

        listView.addHeaderView(headerLayout);
    }

    @Override
    protected void attachFooter(ListView listView) {
        // Overrides the base footer: footerView becomes this layout, and the bet, date and history
        // views all come from it.
        footerView = LayoutInflater.from(context).inflate(R.layout.footerview_guess_detail, null);
        guessDate = (TextView) footerView.findViewById(R.id.guess_date);
        dateLayout = (LinearLayout) footerView.findViewById(R.id.guess_riqilinear);
        progressText = (TextView) footerView.findViewById(R.id.guess_jingdu);
        touzuButton = (TextView) footerView.findViewById(R.id.guess_touzu);
        betLayout = (LinearLayout) footerView.findViewById(R.id.ll_touzhu);
        ruleLink = (TextView) footerView.findViewById(R.id.tv_rule);
        moneyInput = (EditText) footerView.findViewById(R.id.guess_money);
        historyList = (ListViewForScrollView) footerView.findViewById(R.id.footerview_list);

        // The hint is built once, from the minGold value at the time the footer is created.
        moneyInput.setHint("最少投注" + AppConstants.minGold + "积分");

        listView.addFooterView(footerView);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Fills the header, history and options from one detail reply; the caller clears the adapters
     * first.
     */
    private void bindDetail(final BaseResultList<GuessBean, TouzhuNeirong> detail) {
        GuessBean guess = detail.getResult();

        GlideImageUtil.displayImage(context, guess.getImagepath(), guessImage);
        guessTitle.setText(guess.getTitle());

        ResultList<TouzhuNeirong> list = detail.getResultList();
        historyAdapter.updateItems(list.getRows());

        ArrayList<TouzuItem> items = guess.getSelectlist();
        optionAdapter.updateItems(items);

        // Any result other than the in-progress label counts as ended, which blocks option taps
        // and shows the ended text instead of the deadline.
        finished = !"竞猜中".equals(guess.getResult());
        if ("竞猜中".equals(guess.getResult())) {
            //竞猜中
            progressText.setText("截止时间:" + guess.getEndtimestr());
        } else {
            progressText.setText("已结束");
        }


        // The rule link appears only when the guess has detail text; it opens GuessRuleActivity,
        // which shows that text.
        if (TextUtils.isEmpty(detail.getResult().getDetail())) {
            ruleLink.setVisibility(View.GONE);
        } else {
            ruleLink.setVisibility(View.VISIBLE);
            ruleLink.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (detail != null || detail.getResult() != null) {
                        GuessBean guess_detail = detail.getResult();
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("GUESSBEAN", guess_detail);
                        startActivity(GuessRuleActivity.class, bundle);
                    }
                }
            });
        }
    }
}
