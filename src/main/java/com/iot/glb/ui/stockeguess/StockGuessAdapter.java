/*
 * Binds each guessing topic to a row holding a banner image, title, end date, a nested list of
 * options and a stake box, and keeps per-row UI state across view recycling. Rows are keyed by
 * position in four maps: checkedMap for which options are checked, rowChecked for whether the
 * stake box or the end date shows, selectedIndexes for the one chosen option, and inputTexts for
 * typed stake text. A tap on an option either makes it the row's only checked option or unchecks
 * it, updates those maps and redraws the list. The stake and rule buttons carry tags and forward
 * clicks to itemClickListener, where StockGuessActivity reads them.
 */
package com.iot.glb.ui.stockeguess;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.duorong.jielema.R;
import com.iot.glb.AppConstants;
import com.iot.glb.base.CommonBaseAdapter;
import com.iot.glb.bean.GuessBean;
import com.iot.glb.bean.TouzuItem;
import com.iot.glb.utils.AppUtil;
import com.iot.glb.utils.GlideImageUtil;
import com.iot.glb.utils.StringUtil;
import com.iot.glb.utils.ViewHolder;
import com.iot.glb.widght.ListViewForScrollView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class StockGuessAdapter extends CommonBaseAdapter<GuessBean> {

	// 选项序号
	String[] optionLabels = {"A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M", "N", "O", "P", "Q", "R", "S", "T",
			"U", "V", "W", "X", "Y", "Z"};

	private LayoutInflater inflater2;
	/**
	 * Row position to typed stake text, shared with every MyTextWatcher so text survives a row
	 * view being reused.
	 */
	private SparseArray<String> inputTexts;

	public int getSelectedPosition() {
		return selectedPosition;
	}

	public void setSelectedPosition(int selectedPosition) {
		this.selectedPosition = selectedPosition;
	}

	private int selectedPosition = 0;
	/**
	 * Row position to a map of option index and checked flag; option keys that are missing count
	 * as unchecked.
	 */
	private HashMap<Integer, HashMap<Integer, Boolean>> checkedMap = new HashMap<>();
	/**
	 * Row position to whether any option is checked, which shows the stake box instead of the end
	 * date.
	 */
	private HashMap<Integer, Boolean> rowChecked = new HashMap<>();

	/**
	 * Row position to the index of its checked option, read by the activity to find the TouzuItem
	 * to stake on.
	 */
	private HashMap<Integer, Integer> selectedIndexes = new HashMap<>();

	private int lastPosition = -1;

	/**
	 * Gives each row that has no maps yet fresh unchecked maps, so rows of a later page leave the
	 * earlier rows' choices as they are. selectedIndexes is not touched here.
	 */
	public void initSelections(List<GuessBean> items) {

		if (items != null && items.size() != 0) {
			HashMap<Integer, Boolean> checkedItemMap;
			// Starts at checkedMap.size(), so it expects rows 0 to size-1 to already have maps.
			// Example: 10 mapped rows and 20 items give maps to rows 10 to 19.
			for (int j = checkedMap.size(); j < items.size(); j++) {
				GuessBean guessItem = items.get(j);
				checkedItemMap = new HashMap<>();
				ArrayList<TouzuItem> matchList = guessItem.getSelectlist();
				// checkedItemMap is new and empty, so this loop never runs; the containsKey checks
				// treat the missing keys as unchecked.
				for (int i = 0; i < checkedItemMap.size(); i++) {
					checkedItemMap.put(i, false);
				}
				checkedMap.put(j, checkedItemMap);
				rowChecked.put(j, false);

				HashMap<Integer, Boolean> inputs = new HashMap<>();

			}
		}
	}

	public StockGuessAdapter(List<GuessBean> items, Context context, int layoutId,
			android.view.View.OnClickListener extraClickListener) {
		super(items, context, layoutId, extraClickListener);
		initSelections(items);
		inflater2 = LayoutInflater.from(context);

		inputTexts = new SparseArray<>();

	}

	/**
	 * getView is overridden and does all the binding, so this hook stays empty.
	 */
	@Override
	protected void bindView(int position, View convertView, ViewGroup parent) {

	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {

		final MyViewHolder holder;

		if (convertView == null) {
			holder = new MyViewHolder();

			convertView = inflater2.inflate(R.layout.item_gupiao_jingchai, parent, false);

			holder.image = (ImageView) convertView.findViewById(R.id.guess_image);
			holder.title = (TextView) convertView.findViewById(R.id.guess_title);

			holder.list = (ListViewForScrollView) convertView.findViewById(R.id.guess_list);
			holder.touzuLayout = (LinearLayout) convertView.findViewById(R.id.guess_touzulinear);
			holder.dateLayout = (LinearLayout) convertView.findViewById(R.id.guess_riqilinear);

			holder.moneyInput = (EditText) convertView.findViewById(R.id.guess_money);
			holder.touzuButton = (TextView) convertView.findViewById(R.id.guess_touzu);
			holder.dateText = (TextView) convertView.findViewById(R.id.guess_date);
			holder.ruleButton = (TextView) convertView.findViewById(R.id.guess_rule);

			convertView.setTag(holder);

			// One watcher is attached per inflated view; on reuse it is repointed instead of being
			// added again.
			holder.watcher = new MyTextWatcher(position, inputTexts);
			holder.moneyInput.addTextChangedListener(holder.watcher);
		} else {
			holder = (MyViewHolder) convertView.getTag();
			// Repoints the watcher before the setText below, so the change that setText fires is
			// stored under this row and not under the row the view showed before.
			holder.updatePosition(position);
		}
		// Rows with no stored text get null, which empties the box.
		holder.moneyInput.setText(inputTexts.get(position));

		holder.moneyInput.setHint("最少投注" + AppConstants.minGold + "积分");
		holder.moneyInput.setSelection(holder.moneyInput.getText().toString().length());
		holder.moneyInput.setTag(position);
		GuessBean item = items.get(position);
		final ArrayList<TouzuItem> itemList = item.getSelectlist();

		// 设置主题
		holder.title.setText(item.getTitle());
		// image图片，Title
		FrameLayout.LayoutParams lp = (android.widget.FrameLayout.LayoutParams) holder.image.getLayoutParams();
		// Example: a 1080-pixel-wide screen gives a 1080 by 405 banner, keeping the 640:240 ratio.
		lp.width = AppUtil.getScreenSize(context)[0];
		lp.height = lp.width * 240 / 640;
		holder.image.setLayoutParams(lp);
		GlideImageUtil.loadImage(context, item.getImagepath(), holder.image);
		// 设置结束时间
		holder.dateText.setText("截止时间:" + item.getEndtimestr());

		if (rowChecked.containsKey(position) && rowChecked.get(position)) {
			holder.touzuLayout.setVisibility(View.VISIBLE);
			holder.dateLayout.setVisibility(View.GONE);
		} else {
			holder.touzuLayout.setVisibility(View.GONE);
			holder.dateLayout.setVisibility(View.VISIBLE);
		}

		// The same map object is stored in checkedMap, so the click handler below changes the
		// stored state directly.
		final HashMap<Integer, Boolean> checks = checkedMap.get(position);
		holder.list.setAdapter(new CommonBaseAdapter<TouzuItem>(itemList, context, R.layout.item_guess_list_item) {

			@Override
			protected void bindView(final int position, View convertView, ViewGroup parent) {
				TextView up = (TextView) ViewHolder.findView(convertView, R.id.guess_name1);
				TextView left = (TextView) ViewHolder.findView(convertView, R.id.guess_name2);
				TextView right = (TextView) ViewHolder.findView(convertView, R.id.guess_name3);
				LinearLayout remark = (LinearLayout) ViewHolder.findView(convertView, R.id.guess_linear);

				if (checks.containsKey(position) && checks.get(position)) {
					remark.setSelected(true);
				} else {
					remark.setSelected(false);
				}

				TouzuItem touzuItem = itemList.get(position);

				// The option index picks the letter, so labels cover options 0 to 25.
				up.setText(optionLabels[position] + ". " + touzuItem.getActivityoption());
				left.setText("赔率:" + touzuItem.getGoldrate());
				left.setVisibility(View.GONE);
				right.setText(touzuItem.getRate() + "投");

			}

		});

		final MyViewHolder finalHolder = holder;
		holder.list.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position2, long id) {
				// Shows the stake box at once; the redraw from notifyDataSetChanged then sets it
				// again from rowChecked.
				finalHolder.touzuLayout.setVisibility(View.VISIBLE);
				finalHolder.dateLayout.setVisibility(View.GONE);

				// 当前点击的状态取反
				view.setSelected(!view.isSelected());
				// Example with options A and B and A checked: tapping B clears A, checks B and
				// records index 1 for this row. Tapping B again unchecks it and removes the row's
				// entry, so the activity sends no stake.
				if (checks.containsKey(position2) ? checks.get(position2) : false) {
					// 最近点击再次点的话就设置为false
					checks.put(position2, false);
					selectedIndexes.remove(position);
				} else {
					clearChecks(checks);
					// 设置当前点击的状态
					checks.put(position2, true);
					selectedIndexes.put(position, position2);
				}
				// Recomputed after every tap, so unchecking the only option hides the stake box on
				// the next redraw.
				rowChecked.put(position, hasAnyChecked(checks));// 记录这行有么有选中
				checkedMap.put(position, checks);// 记录选中
				notifyDataSetChanged();
				// Moves focus to the stake box so the amount can be typed right after choosing.
				finalHolder.moneyInput.requestFocus();

			}

		});

		holder.touzuButton.setOnClickListener(itemClickListener);// 投注

		if (StringUtil.isEmptyOrNull(item.getDetail())) {
			holder.ruleButton.setVisibility(View.GONE);
		} else {
			holder.ruleButton.setVisibility(View.VISIBLE);
		}

		holder.ruleButton.setOnClickListener(itemClickListener);

		// The activity's onClick reads this EditText from the plain tag and the row position from
		// the keyed tag.
		holder.touzuButton.setTag(holder.moneyInput);  //投注积分数
        holder.touzuButton.setTag(R.id.touzhu_bean,position); //投注的位置
		holder.ruleButton.setTag(item);  //竞猜规则

		return convertView;
	}

	public HashMap<Integer, Integer> getSelectedIndexes() {
		return selectedIndexes;
	}

	static class MyViewHolder {
		ImageView image;
		TextView title;
		ListViewForScrollView list;
		LinearLayout touzuLayout;
		LinearLayout dateLayout;

		EditText moneyInput;
		TextView touzuButton;
		TextView ruleButton;
		TextView dateText;
		MyTextWatcher watcher;

		public void updatePosition(int position) {
			watcher.setPosition(position);
		}

	}

	/**
	 * Only replaces the values of existing keys, which is not a structural change, so writing
	 * through checks during iteration does not throw ConcurrentModificationException.
	 */
	private void clearChecks(HashMap<Integer, Boolean> checks) {
		Iterator<Map.Entry<Integer, Boolean>> it = checks.entrySet().iterator();
		while (it.hasNext()) {
			Map.Entry<Integer, Boolean> entry = it.next();
			checks.put(entry.getKey(), false);
		}

	}
	
	/**
	 * Clearing checkedMap makes initSelections start from row 0, so every row gets empty option
	 * maps and a false rowChecked, and the redraw shows each row's end date again.
	 */
	public void resetSelections() {
		checkedMap.clear();
		initSelections(items);
		notifyDataSetChanged();
	}

	/**
	 * Values are only ever put as true or false by this class, so the unboxing in checks.get never
	 * meets null.
	 */
	private boolean hasAnyChecked(HashMap<Integer, Boolean> checks) {
		Iterator<Map.Entry<Integer, Boolean>> it = checks.entrySet().iterator();
		while (it.hasNext()) {
			Map.Entry<Integer, Boolean> entry = it.next();
			if (checks.get(entry.getKey())) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Stores each edit under the row the view currently shows; the position is kept current by
	 * updatePosition.
	 */
	static class MyTextWatcher implements TextWatcher {

		private int position;
		private SparseArray<String> inputs;

		public void setPosition(int position) {
			this.position = position;
		}

		public MyTextWatcher(int position, SparseArray<String> inputs) {
			this.position = position;
			this.inputs = inputs;
		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count, int after) {
		}

		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count) {

		}

		@Override
		public void afterTextChanged(Editable s) {
			inputs.put(position, s.toString());
		}

	}

}
