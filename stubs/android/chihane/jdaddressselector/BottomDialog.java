// Stand-in for JDAddressSelector's BottomDialog (chihane.jdaddressselector): province, city and county chosen in turn from a small built-in list.
package chihane.jdaddressselector;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import chihane.jdaddressselector.model.City;
import chihane.jdaddressselector.model.County;
import chihane.jdaddressselector.model.Province;

/**
 * Choices here come only from the fixed PLACES table of five provinces, down to county level,
 * whereas the library's own dialog loads its lists through an address provider and can go on to
 * streets.
 */
public class BottomDialog extends android.app.Dialog {

    /** province, then its cities, each city followed by its counties */
    private static final String[][][] PLACES = {
            {{"北京市"}, {"北京市", "东城区", "西城区", "朝阳区", "海淀区"}},
            {{"上海市"}, {"上海市", "黄浦区", "徐汇区", "浦东新区"}},
            {{"广东省"}, {"广州市", "天河区", "越秀区", "海珠区"}, {"深圳市", "福田区", "南山区", "罗湖区"}},
            {{"浙江省"}, {"杭州市", "西湖区", "上城区", "滨江区"}, {"宁波市", "海曙区", "鄞州区"}},
            {{"陕西省"}, {"西安市", "雁塔区", "碑林区", "未央区"}},
    };

    private final TextView title;
    private final ArrayAdapter<String> adapter;
    private OnAddressSelectedListener listener;
    private int province = -1, city = -1;

    public BottomDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(0xFFFFFFFF);
        title = new TextView(context);
        int pad = (int) (12 * context.getResources().getDisplayMetrics().density);
        title.setPadding(pad, pad, pad, pad);
        root.addView(title);
        adapter = new ArrayAdapter<>(context, android.R.layout.simple_list_item_1);
        ListView list = new ListView(context);
        list.setAdapter(adapter);
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                choose(position);
            }
        });
        root.addView(list);
        setContentView(root);
        getWindow().setGravity(Gravity.BOTTOM);
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        fill();
    }

    private void fill() {
        adapter.clear();
        if (province < 0) {
            title.setText("请选择省份");
            for (String[][] p : PLACES) adapter.add(p[0][0]);
        } else if (city < 0) {
            title.setText(PLACES[province][0][0] + "  请选择城市");
            for (int i = 1; i < PLACES[province].length; i++) adapter.add(PLACES[province][i][0]);
        } else {
            String[] counties = PLACES[province][city];
            title.setText(PLACES[province][0][0] + " " + counties[0] + "  请选择区县");
            for (int i = 1; i < counties.length; i++) adapter.add(counties[i]);
        }
    }

    private void choose(int position) {
        if (province < 0) {
            province = position;
        } else if (city < 0) {
            city = position + 1;
        } else {
            String[] counties = PLACES[province][city];
            Province p = new Province(PLACES[province][0][0]);
            City c = new City(counties[0]);
            County county = new County(counties[position + 1]);
            province = -1;
            city = -1;
            // The street argument is always null in this stub, because the choice stops at the
            // county.
            if (listener != null) listener.onAddressSelected(p, c, county, null);
        }
        fill();
    }

    public void setOnAddressSelectedListener(OnAddressSelectedListener listener) {
        this.listener = listener;
    }
}
