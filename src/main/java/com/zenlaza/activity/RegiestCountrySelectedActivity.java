/*
 * Shows a built-in list of countries and dial codes in a list with sticky headers, and hands the
 * tapped country back to the calling screen. initData fills the list first, so the rest of the
 * setup can work from it. initSectionIndices then records where each new first character of the
 * English name begins. The same positions drive the section headers, the adapter's SectionIndexer
 * methods and the side letter bar's scroll target. A row tap returns the Chinese name and a
 * "+"-prefixed code with RESULT_OK and closes the screen.
 */
package com.zenlaza.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.emilsjolander.components.stickylistheaders.StickyListHeadersAdapter;
import com.emilsjolander.components.stickylistheaders.StickyListHeadersListView;
import com.zenlaza.R;
import com.zenlaza.entity.PhoneHomeOwnership;
import com.zenlaza.ui.sidebar.SideBarLayout;
import com.zenlaza.utils.StringUtil;
import com.zenlaza.utils.TitleBarUtils;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RegiestCountrySelectedActivity extends ZYTVBaseActivity {

    private StickyListHeadersListView listView;
    private SideBarLayout sidebar;

    private CountrySelectListAdapter adapter;
    /**
     * Backing list for the adapter, filled once by initData; every position used by the section
     * arrays, indiceMap and the click handler is an index into this list, so its order defines
     * both the groups and the scroll targets.
     */
    private ArrayList<PhoneHomeOwnership> data = new ArrayList<>();
    /**
     * Boxed copy of sectionIndices, returned by getSections; each section object is a start
     * position, not a letter.
     */
    private Integer[] sections;
    /**
     * Ascending list positions where a new first character begins, e.g. {0, 8, 22, 40, ...}: the 8
     * "#" entries start at 0, "A" at 8, "B" at 22 and "C" at 40.
     */
    private int[] sectionIndices;
    /**
     * Maps a one-character first letter such as "#" or "B" to the position of its first entry;
     * read by the side bar listener to find where to scroll.
     */
    private Map<String, Integer> indiceMap;


    /**
     * Order matters here: initData must fill data before initSectionIndices reads it, and the
     * section arrays must exist before the adapter is set, because the adapter reads them from the
     * activity's fields.
     */
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        new TitleBarUtils(this)
                .setTitle("选择国家和地区")
                .setDefaultLeftImageListener();
        listView = findViewById(R.id.sticky_list_header_list_view);
        //右侧竖直字母排列view
        sidebar = findViewById(R.id.sidebar);

        initData();
        //点击竖直view，滚动列表到相应位置
        sidebar.setSideBarLayout(new SideBarLayout.OnSideBarLayoutListener() {
            @Override
            public void onSideBarScrollUpdateItem(String letter) {
                // Scans the map for the tapped letter and scrolls to that group's first row;
                // letters with no entries, such as "W" or "X", match nothing, so the list stays
                // where it is.
                for (Map.Entry<String, Integer> entry : indiceMap.entrySet()) {
                    String key = entry.getKey();
                    int val = entry.getValue();
                    if (key.equals(letter)) {
                        // val is a data position, e.g. "B" scrolls to position 22.
                        listView.smoothScrollToPosition(val);
                        break;
                    }
                    // Printed only for entries visited before a match, in HashMap iteration order,
                    // which is not alphabetical.
                    System.out.println(key + ":" + val);
                }
            }
        });

        // Also builds indiceMap as a side effect, which the side bar listener above depends on.
        sectionIndices = initSectionIndices();//获取indexer
        sections = initSections(sectionIndices);

        // The adapter is an inner class with no copy of its own, so it always sees the activity's
        // current data and section arrays.
        adapter = new CountrySelectListAdapter();

        // Set adapter
        listView.setDividerHeight(1);
        listView.setAdapter(adapter);
        // The click position is used directly as an index into data, so rows must stay in the same
        // order as the list.
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent();
                // The caller receives the Chinese name under "countryName" and the code with a
                // leading "+", e.g. "+86", under "countryCode".
                intent.putExtra("countryName",data.get(position).getmCountryNameCN());
                intent.putExtra("countryCode","+"+data.get(position).getmCountryCode());
                RegiestCountrySelectedActivity.this.setResult(RESULT_OK, intent);
                // finish() does not end this method, so the tracking call below still runs with
                // the clicked view.
                finish();
                SensorsDataAutoTrackHelper.trackListView(parent, view, position);
            }
        });

        listView.setOnHeaderPositionListener(new StickyListHeadersListView.OnHeaderPositionListener() {
            @Override
            public void onHeaderPositionChange(long posiiton) {

            }
        });

        adapter.notifyDataSetChanged();

    }

    /**
     * Entries must be added grouped by first character, because getSectionForPosition treats each
     * section as running up to the next start position. Entries with the same code, such as "1" or
     * "44", are kept as separate rows, and a tap returns that row's own values.
     */
    private void initData() {
        
        // 常用
        data.add(new PhoneHomeOwnership("#China", "86", "中国"));
        data.add(new PhoneHomeOwnership("#Hong Kong", "852", "中国香港"));
        data.add(new PhoneHomeOwnership("#Macao", "853", "中国澳门"));
        data.add(new PhoneHomeOwnership("#Taiwan", "886", "中国台湾"));
        data.add(new PhoneHomeOwnership("#United States", "1", "美国"));
        data.add(new PhoneHomeOwnership("#Canada", "1", "加拿大"));
        data.add(new PhoneHomeOwnership("#France", "33", "法国"));
        data.add(new PhoneHomeOwnership("#United Kingdom", "44", "英国"));

        // A
        data.add(new PhoneHomeOwnership("Afghanistan", "93", "阿富汗"));
        data.add(new PhoneHomeOwnership("Albania", "355", "阿尔巴尼亚"));
        data.add(new PhoneHomeOwnership("Algeria", "213", "阿尔及利亚"));
        data.add(new PhoneHomeOwnership("American Samoa", "684", "美属萨摩亚"));
        data.add(new PhoneHomeOwnership("Andorra", "376", "安道尔"));
        data.add(new PhoneHomeOwnership("Angola", "244", "安哥拉"));
        data.add(new PhoneHomeOwnership("Anguilla", "1264", "安圭拉岛"));
        data.add(new PhoneHomeOwnership("Antigua and Barbuda", "1268", "安提瓜和巴布达"));
        data.add(new PhoneHomeOwnership("Argentina", "54", "阿根廷"));
        data.add(new PhoneHomeOwnership("Armenia", "374", "亚美尼亚"));
        data.add(new PhoneHomeOwnership("Aruba", "297", "阿鲁巴"));
        data.add(new PhoneHomeOwnership("Australia", "61", "澳大利亚"));
        data.add(new PhoneHomeOwnership("Austria", "43", "奥地利"));
        data.add(new PhoneHomeOwnership("Azerbaijan", "994", "阿塞拜疆"));

        //B
        data.add(new PhoneHomeOwnership("Bahamas", "1242", "巴哈马群岛"));
        data.add(new PhoneHomeOwnership("Bahrain", "973", "巴林"));
        data.add(new PhoneHomeOwnership("Bangladesh", "880", "孟加拉共和国"));
        data.add(new PhoneHomeOwnership("Barbados", "1246", "巴巴多斯"));
        data.add(new PhoneHomeOwnership("Belarus", "375", "白俄罗斯"));
        data.add(new PhoneHomeOwnership("Belgium", "32", "比利时"));
        data.add(new PhoneHomeOwnership("Belize", "501", "伯利兹"));
        data.add(new PhoneHomeOwnership("Benin", "229", "贝宁"));
        data.add(new PhoneHomeOwnership("Bermuda", "1441", "百慕大群岛"));
        data.add(new PhoneHomeOwnership("Bhutan", "975", "不丹"));
        data.add(new PhoneHomeOwnership("Bolivia", "591", "玻利维亚"));
        data.add(new PhoneHomeOwnership("Bosnia and Herzegovina", "387", "波黑(波斯尼亚和黑塞哥维那)"));
        data.add(new PhoneHomeOwnership("Botswana", "267", "博茨瓦纳"));
        data.add(new PhoneHomeOwnership("Brazil", "55", "巴西"));
        data.add(new PhoneHomeOwnership("Brunei Darussalam", "673", "文莱达鲁萨兰国"));
        data.add(new PhoneHomeOwnership("Bulgaria", "359", "保加利亚"));
        data.add(new PhoneHomeOwnership("Burkina Faso", "226", "布基纳法索"));
        data.add(new PhoneHomeOwnership("Burundi", "257", "布隆迪"));

        //C
        data.add(new PhoneHomeOwnership("Cambodia", "855", "柬埔寨"));
        data.add(new PhoneHomeOwnership("Cameroon", "237", "喀麦隆"));
        data.add(new PhoneHomeOwnership("Cape Verde", "238", "佛得角"));
        data.add(new PhoneHomeOwnership("Cayman Islands", "1345", "开曼群岛"));
        data.add(new PhoneHomeOwnership("Central African Republic", "236", "中非共和国"));
        data.add(new PhoneHomeOwnership("Chad", "235", "乍得"));
        data.add(new PhoneHomeOwnership("Chile", "56", "智利"));
        data.add(new PhoneHomeOwnership("Colombia", "57", "哥伦比亚"));
        data.add(new PhoneHomeOwnership("Comoros", "269", "科摩罗"));
        data.add(new PhoneHomeOwnership("Congo", "242", "刚果"));
        data.add(new PhoneHomeOwnership("Congo The Democratic Republic", "243", "刚果民主共和国"));
        data.add(new PhoneHomeOwnership("Cook Islands", "682", "库克群岛"));
        data.add(new PhoneHomeOwnership("Costa Rica", "506", "哥斯达黎加"));
        data.add(new PhoneHomeOwnership("Cote D'ivoire", "225", "科特迪瓦"));
        data.add(new PhoneHomeOwnership("Croatia", "385", "克罗地亚"));
        data.add(new PhoneHomeOwnership("Cuba", "53", "古巴"));
        data.add(new PhoneHomeOwnership("Cyprus", "357", "塞浦路斯"));
        data.add(new PhoneHomeOwnership("Czech Republic", "420", "捷克共和国"));

        // D
        data.add(new PhoneHomeOwnership("Denmark", "45", "丹麦"));
        data.add(new PhoneHomeOwnership("Djibouti", "253", "吉布提"));
        data.add(new PhoneHomeOwnership("Dominica", "1767", "多米尼克"));
        data.add(new PhoneHomeOwnership("Dominican Republic", "1809", "多米尼加共和国"));

        // E
        data.add(new PhoneHomeOwnership("Ecuador", "593", "厄瓜多尔"));
        data.add(new PhoneHomeOwnership("Egypt", "20", "埃及"));
        data.add(new PhoneHomeOwnership("El Salvador", "503", "萨尔瓦多"));
        data.add(new PhoneHomeOwnership("Equatorial Guinea", "240", "赤道几内亚"));
        data.add(new PhoneHomeOwnership("Eritrea", "291", "厄立特里亚"));
        data.add(new PhoneHomeOwnership("Estonia", "372", "爱沙尼亚"));
        data.add(new PhoneHomeOwnership("Ethiopia", "251", "埃塞俄比亚"));

        // F
        data.add(new PhoneHomeOwnership("Falkland Islands", "500", "福克兰群岛"));
        data.add(new PhoneHomeOwnership("Faroe Islands", "298", "法罗群岛"));
        data.add(new PhoneHomeOwnership("Fiji", "679", "斐济"));
        data.add(new PhoneHomeOwnership("Finland", "358", "芬兰"));
        data.add(new PhoneHomeOwnership("French Guiana", "594", "法属圭亚那"));
        data.add(new PhoneHomeOwnership("French Polynesia", "689", "法属玻利尼西亚"));

        // G
        data.add(new PhoneHomeOwnership("Gabon", "241", "加蓬"));
        data.add(new PhoneHomeOwnership("Gambia", "220", "冈比亚"));
        data.add(new PhoneHomeOwnership("Georgia", "995", "格鲁吉亚"));
        data.add(new PhoneHomeOwnership("Germany", "49", "德国"));
        data.add(new PhoneHomeOwnership("Ghana", "233", "加纳"));
        data.add(new PhoneHomeOwnership("Gibraltar", "350", "直布罗陀"));
        data.add(new PhoneHomeOwnership("Greece", "30", "希腊"));
        data.add(new PhoneHomeOwnership("Greenland", "299", "格陵兰岛"));
        data.add(new PhoneHomeOwnership("Grenada", "1809", "格林纳达"));
        data.add(new PhoneHomeOwnership("Guadeloupe", "590", "瓜德罗普"));
        data.add(new PhoneHomeOwnership("Guam", "671", "关岛"));
        data.add(new PhoneHomeOwnership("Guatemala", "502", "危地马拉"));
        data.add(new PhoneHomeOwnership("Guernsey", "44", "根西"));
        data.add(new PhoneHomeOwnership("Guinea", "224", "几内亚"));
        data.add(new PhoneHomeOwnership("Guinea-Bissau", "245", "几内亚比绍共和国"));
        data.add(new PhoneHomeOwnership("Guyana", "592", "圭亚那"));

        // H
        data.add(new PhoneHomeOwnership("Haiti", "509", "海地"));
        data.add(new PhoneHomeOwnership("Honduras", "504", "洪都拉斯"));
        data.add(new PhoneHomeOwnership("Hungary", "36", "匈牙利"));

        // I
        data.add(new PhoneHomeOwnership("Iceland", "354", "冰岛"));
        data.add(new PhoneHomeOwnership("India", "91", "印度"));
        data.add(new PhoneHomeOwnership("Indonesia", "62", "印度尼西亚"));
        data.add(new PhoneHomeOwnership("Iran Islamic Republic", "98", "伊朗"));
        data.add(new PhoneHomeOwnership("Iraq", "964", "伊拉克"));
        data.add(new PhoneHomeOwnership("Ireland", "353", "爱尔兰"));
        data.add(new PhoneHomeOwnership("Isle of Man", "44", "马恩"));
        data.add(new PhoneHomeOwnership("Israel", "972", "以色列"));
        data.add(new PhoneHomeOwnership("Italy", "39", "意大利"));

        // J
        data.add(new PhoneHomeOwnership("Jamaica", "1876", "牙买加"));
        data.add(new PhoneHomeOwnership("Japan", "81", "日本"));
        data.add(new PhoneHomeOwnership("Jersey", "44", "泽西"));
        data.add(new PhoneHomeOwnership("Jordan", "962", "约旦"));

        // K
        data.add(new PhoneHomeOwnership("Kazakhstan", "7", "哈萨克斯坦"));
        data.add(new PhoneHomeOwnership("Kenya", "254", "肯尼亚"));
        data.add(new PhoneHomeOwnership("Korea Democratic People's Republic", "850", "朝鲜"));
        data.add(new PhoneHomeOwnership("Korea Republic", "82", "韩国"));
        data.add(new PhoneHomeOwnership("Kosovo", "381", "科索沃"));
        data.add(new PhoneHomeOwnership("Kuwait", "965", "科威特"));
        data.add(new PhoneHomeOwnership("Kyrgyzstan", "996", "吉尔吉斯斯坦"));

        // L
        data.add(new PhoneHomeOwnership("Lao People's Democratic Republic", "856", "老挝人民民主共和国"));
        data.add(new PhoneHomeOwnership("Latvia", "371", "拉脱维亚"));
        data.add(new PhoneHomeOwnership("Lebanon", "961", "黎巴嫩"));
        data.add(new PhoneHomeOwnership("Lesotho", "266", "莱索托"));
        data.add(new PhoneHomeOwnership("Liberia", "231", "利比里亚"));
        data.add(new PhoneHomeOwnership("Libyan Arab Jamahiriya", "218", "利比亚"));
        data.add(new PhoneHomeOwnership("Liechtenstein", "423", "列支敦斯登"));
        data.add(new PhoneHomeOwnership("Lithuania", "370", "立陶宛"));
        data.add(new PhoneHomeOwnership("Luxembourg", "352", "卢森堡"));

        // M
        data.add(new PhoneHomeOwnership("Macedonia", "389", "马其顿王国"));
        data.add(new PhoneHomeOwnership("Madagascar", "261", "马达加斯加"));
        data.add(new PhoneHomeOwnership("Malawi", "265", "马拉维"));
        data.add(new PhoneHomeOwnership("Malaysia", "60", "马来西亚"));
        data.add(new PhoneHomeOwnership("Maldives", "960", "马尔代夫"));
        data.add(new PhoneHomeOwnership("Mali", "223", "马里"));
        data.add(new PhoneHomeOwnership("Malta", "356", "马耳他"));
        data.add(new PhoneHomeOwnership("Martinique", "596", "马提尼克"));
        data.add(new PhoneHomeOwnership("Mauritania", "222", "毛里塔尼亚"));
        data.add(new PhoneHomeOwnership("Mauritius", "230", "毛里求斯"));
        data.add(new PhoneHomeOwnership("Mexico", "52", "墨西哥"));
        data.add(new PhoneHomeOwnership("Moldova", "373", "摩尔多瓦"));
        data.add(new PhoneHomeOwnership("Monaco", "377", "摩纳哥"));
        data.add(new PhoneHomeOwnership("Mongolia", "976", "蒙古"));
        data.add(new PhoneHomeOwnership("Montenegro", "382", "黑山共和国"));
        data.add(new PhoneHomeOwnership("Montserrat", "1664", "蒙特塞拉特岛"));
        data.add(new PhoneHomeOwnership("Morocco", "212", "摩洛哥"));
        data.add(new PhoneHomeOwnership("Mozambique", "258", "莫桑比克"));
        data.add(new PhoneHomeOwnership("Myanmar", "95", "缅甸"));

        // N
        data.add(new PhoneHomeOwnership("Namibia", "264", "纳米比亚"));
        data.add(new PhoneHomeOwnership("Nepal", "977", "尼泊尔"));
        data.add(new PhoneHomeOwnership("Netherlands", "31", "荷兰"));
        data.add(new PhoneHomeOwnership("Netherlands Antilles", "599", "荷属安的列斯群岛"));
        data.add(new PhoneHomeOwnership("New Caledonia", "687", "新喀里多尼亚"));
        data.add(new PhoneHomeOwnership("New Zealand", "64", "新西兰"));
        data.add(new PhoneHomeOwnership("Nicaragua", "505", "尼加拉瓜"));
        data.add(new PhoneHomeOwnership("Niger", "227", "尼日尔"));
        data.add(new PhoneHomeOwnership("Nigeria", "234", "尼日利亚"));
        data.add(new PhoneHomeOwnership("Norway", "47", "挪威"));

        // O
        data.add(new PhoneHomeOwnership("Oman", "968", "阿曼"));

        // P
        data.add(new PhoneHomeOwnership("Pakistan", "92", "巴基斯坦"));
        data.add(new PhoneHomeOwnership("Palau", "680", "帕劳"));
        data.add(new PhoneHomeOwnership("Panama", "507", "巴拿马"));
        data.add(new PhoneHomeOwnership("Papua New Guinea", "675", "巴布亚新几内亚"));
        data.add(new PhoneHomeOwnership("Paraguay", "595", "巴拉圭"));
        data.add(new PhoneHomeOwnership("Peru", "51", "秘鲁"));
        data.add(new PhoneHomeOwnership("Philippines", "63", "菲律宾"));
        data.add(new PhoneHomeOwnership("Poland", "48", "波兰"));
        data.add(new PhoneHomeOwnership("Portugal", "351", "葡萄牙"));
        data.add(new PhoneHomeOwnership("Puerto Rico", "1787", "波多黎各"));

        // Q
        data.add(new PhoneHomeOwnership("Qatar", "974", "卡塔尔"));


        // R
        data.add(new PhoneHomeOwnership("Reunion", "262", "留尼旺"));
        data.add(new PhoneHomeOwnership("Romania", "40", "罗马尼亚"));
        data.add(new PhoneHomeOwnership("Russian Federation", "7", "俄罗斯联邦"));
        data.add(new PhoneHomeOwnership("Rwanda", "250", "卢旺达"));

        // S
        data.add(new PhoneHomeOwnership("Saint Kitts and Nevis", "1869", "圣基茨和尼维斯"));
        data.add(new PhoneHomeOwnership("Saint Lucia", "1758", "圣卢西亚岛"));
        data.add(new PhoneHomeOwnership("Saint Vincent and the Grenadines", "1784", "圣文森特和格林纳丁斯"));
        data.add(new PhoneHomeOwnership("Samoa", "684", "萨摩亚群岛"));
        data.add(new PhoneHomeOwnership("San Marino", "378", "圣马力诺"));
        data.add(new PhoneHomeOwnership("Saudi Arabia", "966", "沙特阿拉伯"));
        data.add(new PhoneHomeOwnership("Senegal", "221", "塞内加尔"));
        data.add(new PhoneHomeOwnership("Serbia", "381", "塞尔维亚"));
        data.add(new PhoneHomeOwnership("Seychelles", "248", "塞舌尔"));
        data.add(new PhoneHomeOwnership("Sierra Leone", "232", "塞拉利昂"));
        data.add(new PhoneHomeOwnership("Singapore", "65", "新加坡"));
        data.add(new PhoneHomeOwnership("Slovakia", "421", "斯洛伐克"));
        data.add(new PhoneHomeOwnership("Slovenia", "386", "斯洛文尼亚"));
        data.add(new PhoneHomeOwnership("Solomon Islands", "677", "所罗门群岛"));
        data.add(new PhoneHomeOwnership("Somalia", "252", "索马里"));
        data.add(new PhoneHomeOwnership("South Africa", "27", "南非"));
        data.add(new PhoneHomeOwnership("South Sudan", "211", "南苏丹"));
        data.add(new PhoneHomeOwnership("Spain", "34", "西班牙"));
        data.add(new PhoneHomeOwnership("Sri Lanka", "94", "斯里兰卡"));
        data.add(new PhoneHomeOwnership("Sudan", "249", "苏丹"));
        data.add(new PhoneHomeOwnership("Suriname", "597", "苏里南"));
        data.add(new PhoneHomeOwnership("Swaziland", "268", "斯威士兰"));
        data.add(new PhoneHomeOwnership("Sweden", "46", "瑞典"));
        data.add(new PhoneHomeOwnership("Switzerland", "41", "瑞士"));
        data.add(new PhoneHomeOwnership("Syrian Arab Republic", "963", "阿拉伯叙利亚共和国"));

        // T
        data.add(new PhoneHomeOwnership("Tajikistan", "992", "塔吉克斯坦"));
        data.add(new PhoneHomeOwnership("Tanzania United Republic", "255", "坦桑尼亚"));
        data.add(new PhoneHomeOwnership("Thailand", "66", "泰国"));
        data.add(new PhoneHomeOwnership("Timor-Leste", "670", "东帝汶"));
        data.add(new PhoneHomeOwnership("Togo", "228", "多哥"));
        data.add(new PhoneHomeOwnership("Tonga", "676", "汤加"));
        data.add(new PhoneHomeOwnership("Trinidad and Tobago", "1809", "特立尼达和多巴哥"));
        data.add(new PhoneHomeOwnership("Tunisia", "216", "突尼斯"));
        data.add(new PhoneHomeOwnership("Turkey", "90", "土耳其"));
        data.add(new PhoneHomeOwnership("Turkmenistan", "993", "土库曼斯坦"));
        data.add(new PhoneHomeOwnership("Turks and Caicos Islands", "1649", "特克斯和凯科斯群岛"));

        // U
        data.add(new PhoneHomeOwnership("Uganda", "256", "乌干达"));
        data.add(new PhoneHomeOwnership("Ukraine", "380", "乌克兰"));
        data.add(new PhoneHomeOwnership("United Arab Emirates", "971", "阿拉伯联合酋长国"));
        data.add(new PhoneHomeOwnership("Uruguay", "598", "乌拉圭"));
        data.add(new PhoneHomeOwnership("Uzbekistan", "998", "乌兹别克斯坦"));

        // V
        data.add(new PhoneHomeOwnership("Vanuatu", "678", "瓦努阿图"));
        data.add(new PhoneHomeOwnership("Venezuela", "58", "委内瑞拉"));
        data.add(new PhoneHomeOwnership("Viet Nam", "84", "越南"));
        data.add(new PhoneHomeOwnership("Virgin Islands British", "1284", "英属维尔京群岛"));

        // Y
        data.add(new PhoneHomeOwnership("Yemen", "967", "也门"));

        // Z
        data.add(new PhoneHomeOwnership("Zambia", "260", "赞比亚"));
        data.add(new PhoneHomeOwnership("Zimbabwe", "263", "津巴布韦"));


    }

    /**
     * Makes one pass over data and records a position the first time each first character appears.
     * Positions 0 to 7 all start with "#", so only 0 is kept; "Afghanistan" at 8 adds "A"→8.
     * Because i only grows, the result is ascending. Each name must be non-empty, since
     * substring(0, 1) throws on an empty string. Matching is case-sensitive.
     */
    private int[] initSectionIndices() {
        indiceMap = new HashMap<>();
        List<Integer> indices = new ArrayList<>();
        for (int i = 0; i < data.size(); i++) {
            String alphaName = data.get(i).getmCountryName().substring(0, 1);
            if (!indiceMap.containsKey(alphaName)) {//indiceMap中不包含该字母
                indiceMap.put(alphaName, i);//某字母所对应的国家(首字母相同)
                indices.add(i);
            }
        }
        // Copies the boxed list into a primitive array so the adapter can index it without
        // unboxing.
        int[] indicesInt = new int[indices.size()];
        for (int i = 0; i < indicesInt.length; i++) {
            indicesInt[i] = indices.get(i);//各首字母首次出现的位置放入数组
        }
        return indicesInt;
    }

    /**
     * Boxes each start position, because SectionIndexer.getSections must return an Object array;
     * the sections are the positions themselves.
     */
    private Integer[] initSections(int[] sectionIndices) {
        Integer[] sections = new Integer[sectionIndices.length];
        for (int i = 0; i < sectionIndices.length; i++) {
            sections[i] = sectionIndices[i];
        }
        return sections;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.layout_regiest_countery_selected_activity;
    }

    /**
     * Serves rows from data and implements both SectionIndexer and the sticky header contract from
     * the same sectionIndices array. A header's id is its section number, so all rows of one group
     * share a header.
     */
    class CountrySelectListAdapter extends BaseAdapter implements StickyListHeadersAdapter, SectionIndexer {


        @Override
        public int getCount() {
            return data.size();
        }

        @Override
        public Object getItem(int position) {
            return data.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        /**
         * Reuses a recycled row's ViewHolder from its tag when one is passed in, so findViewById
         * runs only when a row is first inflated.
         */
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder = null;
            if (convertView == null) {
                convertView = getLayoutInflater().inflate(R.layout.view_phone_country_list_item, parent, false);
                holder = new ViewHolder(convertView);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            PhoneHomeOwnership country = data.get(position);
            String countryName = country.getmCountryName();
            // Common entries carry a "#" marker for grouping only; "#China" is shown as "China".
            if (countryName.startsWith("#")) {
                countryName = countryName.substring(1);
            }
            holder.countryName.setText(countryName);
            // Codes are stored without the plus sign, so "86" shows as "+86", matching the value
            // sent back on click.
            holder.countryCode.setText("+" + country.getmCountryCode());
            holder.countryNameCN.setText(country.getmCountryNameCN());

            return convertView;
        }

        @Override
        public Object[] getSections() {
            return sections;
        }

        /**
         * Clamps out-of-range requests to the nearest valid section before returning its start
         * position: 100 gives the last group's start and -1 gives 0. It needs at least one
         * section, which initData always provides.
         */
        @Override
        public int getPositionForSection(int sectionIndex) {
            if (sectionIndex >= sectionIndices.length) {
                sectionIndex = sectionIndices.length - 1;
            } else if (sectionIndex < 0) {
                sectionIndex = 0;
            }
            return sectionIndices[sectionIndex];
        }

        /**
         * Finds the first section start greater than position and returns the section just before
         * it. Position 10: starts 0 and 8 are not greater, 22 is, so it returns 1 ("A"). Position
         * 5 returns 0, because 8 > 5. Position 0 never hits the "i - 1" branch at i = 0, since no
         * start is below 0. Positions at or after the last start fall through to the last section.
         */
        @Override
        public int getSectionForPosition(int position) {
            for (int i = 0; i < sectionIndices.length; i++) {
                if (position < sectionIndices[i]) {
                    return i - 1;
                }
            }
            return sectionIndices.length - 1;
        }

        /**
         * Inflates a fresh header each time instead of reusing convertView. The title comes from
         * the first character of the row at position: "#" shows "常用", any other character is shown
         * as is.
         */
        @Override
        public View getHeaderView(int position, View convertView, ViewGroup parent) {
            final View item = getLayoutInflater().inflate(R.layout.view_phone_country_select_list_header,
                    parent, false);
            TextView countrySelectTitle = item.findViewById(R.id.phone_country_select_list_header_text);
            PhoneHomeOwnership country = data.get(position);
            String country_phone_alpha = country.getmCountryName().substring(0, 1);
            if (StringUtil.isEquals(country_phone_alpha, "#")){
                countrySelectTitle.setText("常用");
            }else {
                countrySelectTitle.setText(country_phone_alpha);
            }

            return item;
        }

        /**
         * Rows in the same group get the same id, e.g. positions 8 to 21 all return 1, which is
         * how the list decides where one header ends and the next begins.
         */
        @Override
        public long getHeaderId(int position) {
            return getSectionForPosition(position);
        }

    }

    /**
     * Holds the three text views of one row, found once when the row is inflated. It is static, so
     * it keeps no reference to the activity.
     */
    static class ViewHolder {
        //view_phone_country_list_item
        private TextView countryName;
        private TextView countryNameCN;
        private TextView countryCode;

        public ViewHolder(View item) {
            countryName = item.findViewById(R.id.country_name);
            countryNameCN = item.findViewById(R.id.country_name_cn);
            countryCode = item.findViewById(R.id.country_code);
        }
    }

}
