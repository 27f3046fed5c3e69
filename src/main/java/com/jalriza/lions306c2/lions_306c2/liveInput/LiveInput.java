/*
 * Tag picker built in code, with a list of chosen items above an AutoCompleteTextView. Each text
 * change or tap on the box POSTs {"text": current text} to DATA_URL through the shared
 * GlobalQueue. The JSON array reply of id and label objects replaces the suggestion list shown by
 * LiveInputItemAdapter. Choosing a suggestion appends it to taglist, which TagsAdapter displays;
 * an observer on that adapter resizes the list to fit every row and hides the input box once
 * tagsLimit is reached. Nothing is requested until setDataUrl is called.
 */
package com.jalriza.lions306c2.lions_306c2.liveInput;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.AutoCompleteTextView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonArrayRequest;
import com.jalriza.lions306c2.lions_306c2.utils.GlobalQueue;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LiveInput extends LinearLayout {
    /**
     * Default limit: the box hides only once this many tags are chosen, so in practice it acts as
     * no limit.
     */
    public static final int LIMIT_INFINIT = 1000000;

    private Context context_this;
    private AutoCompleteTextView input_box;
    private ListView tagsLayout;
    /**
     * Current suggestions. The same list object backs itemAdapter, so clearing and refilling it
     * here changes what the dropdown shows.
     */
    private ArrayList<LIItem> list;
    /**
     * Chosen items, backing tagsAdapter. getResult hands out this same list rather than a copy.
     */
    private ArrayList<LIItem> taglist;
    private String DATA_URL;

    LiveInputItemAdapter itemAdapter;
    TagsAdapter tagsAdapter;
    private int tagsLimit;

    public LiveInput(Context context) {
        super(context);
        init(context);
    }

    public LiveInput(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public LiveInput(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        DATA_URL = null;
        tagsLimit = LIMIT_INFINIT;
        setOrientation(LinearLayout.VERTICAL);
        context_this = getContext();
        list = new ArrayList<LIItem>();
        taglist = new ArrayList<LIItem>();
        input_box = new AutoCompleteTextView(context);
        // A threshold of 1 lets the dropdown open as soon as one character is typed.
        input_box.setThreshold(1);

        GradientDrawable border = new GradientDrawable();
        border.setColor(0xFFFFFFFF);
        // A stroke width of 0 leaves the box borderless on a white fill.
        border.setStroke(0, 0xFFCCCCCC);
        if (Build.VERSION.SDK_INT < 16) {
            input_box.setBackgroundDrawable(border);
        }else {
            input_box.setBackground(border);
        }

        itemAdapter = new LiveInputItemAdapter(context, list);
        input_box.setAdapter(itemAdapter);
        input_box.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> argo, View arg1, int position,
                                       long arg3) {

            }

            @Override
            public void onNothingSelected(AdapterView<?> argo) {

            }
        });
        input_box.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Fires on every keystroke, so each change sends its own request.
                getSugggesions();
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        input_box.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getSugggesions();
            }
        });
        input_box.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position,
                                    long id) {
                // position indexes the current suggestions. There is no duplicate check, so
                // picking an item already chosen adds it again.
                taglist.add(list.get(position));
                tagsAdapter.notifyDataSetChanged();
                setListViewHeightBasedOnChildren(tagsLayout);
            }
        });

        tagsLayout = new ListView(getContext());
        setListViewHeightBasedOnChildren(tagsLayout);
        AbsListView.LayoutParams layoutParams = new  AbsListView.LayoutParams(LayoutParams.MATCH_PARENT,  LayoutParams.WRAP_CONTENT);
        tagsLayout.setLayoutParams(layoutParams);
        tagsAdapter = new TagsAdapter(getContext(), taglist);
        // Runs on every tagsAdapter change, including removals from a row's remove icon. With a
        // limit of 2, the box disappears when the second tag is added and returns when one is
        // removed.
        tagsAdapter.registerDataSetObserver(new DataSetObserver() {
            @Override
            public void onChanged() {
                setListViewHeightBasedOnChildren(tagsLayout);
                if(taglist.size() >= tagsLimit)
                    input_box.setVisibility(GONE);
                else
                    input_box.setVisibility(View.VISIBLE);
            }
        });
        tagsLayout.setAdapter(tagsAdapter);

        addView(tagsLayout);
        addView(input_box);
    }
    public ArrayList<LIItem> getResult(){
        return taglist;
    }
    /**
     * Only ids are kept, in selection order: tags with ids 4 and 9 give [4,9], and no tags give
     * [].
     */
    public JSONArray getResultJson(){
        JSONArray result = new JSONArray();
        LIItem temp;
        for(int i=0; i<taglist.size(); i++){
            temp = taglist.get(i);
            result.put(temp.getId());
        }
        return result;
    }
    public void setDataUrl(String url){
        DATA_URL = url;
    }
    public void setLIHint(String text){
        input_box.setHint(text);
    }
    /**
     * Appends rather than replaces; call clearData first to start from an empty set.
     */
    public void setTags(ArrayList<LIItem> items){
        for(int i=0; i<items.size();i++)
            taglist.add(items.get(i));
        tagsAdapter.notifyDataSetChanged();
    }
    /**
     * Visibility is re-evaluated only on the next tag change, not when the limit is set.
     */
    public void setTagsLimit(int limit){
        tagsLimit = limit;
    }
    public void clearData() {
        taglist.clear();
        tagsAdapter.notifyDataSetChanged();
    }
    /**
     * Sizes a ListView to show every row without scrolling: each row is measured with an
     * unspecified height, and the heights are summed plus one divider between each pair. Three
     * rows of 40 px with a 1 px divider give 122, and an empty adapter gives 0. Returns at once
     * when no adapter is set.
     */
    public static void setListViewHeightBasedOnChildren(ListView listView) {
        ListAdapter listAdapter = listView.getAdapter();
        if (listAdapter == null) {
            // pre-condition
            return;
        }

        int totalHeight = 0;
        View listItem = null;
        int desiredWidth = View.MeasureSpec.makeMeasureSpec(listView.getWidth(), View.MeasureSpec.UNSPECIFIED);
        for (int i = 0; i < listAdapter.getCount(); i++) {
            listItem = listAdapter.getView(i, listItem, listView);
            if(i == 0)
                listItem.setLayoutParams(new ViewGroup.LayoutParams(desiredWidth, LayoutParams.WRAP_CONTENT));

            listItem.measure(desiredWidth, View.MeasureSpec.UNSPECIFIED);
            totalHeight += listItem.getMeasuredHeight();
        }

        ViewGroup.LayoutParams params = listView.getLayoutParams();
        params.height = totalHeight
                + (listView.getDividerHeight() * Math.max(0, listAdapter.getCount() - 1) );
        listView.setLayoutParams(params);
    }

    private void getSugggesions(){
        if(DATA_URL != null){
            try {
                JSONObject jsonTemp = new JSONObject();
                // Captured before the request so the asynchronous reply can be matched to the text
                // that produced it.
                final String sentText = input_box.getText().toString();
                jsonTemp.put("text", sentText);
                JsonArrayRequest jsonArrayRequest = new JsonArrayRequest(Request.Method.POST,
                        DATA_URL,
                        jsonTemp,
                        new Response.Listener<JSONArray>() {
                            @Override
                            public void onResponse(JSONArray response) {
                                // Replies for text that is no longer in the input are ignored.
                                if (!sentText.equals(input_box.getText().toString()))
                                    return;
                                // Elements missing id or label are skipped one by one; the rest
                                // still fill the list.
                                list.clear();
                                for (int i=0; i<response.length();i++) {
                                    try {
                                        JSONObject obj = response.getJSONObject(i);
                                        LIItem temp = new LIItem(obj.getInt("id"),obj.getString("label"));
                                        list.add(temp);
                                    } catch (Exception ex){}
                                }
                                itemAdapter.notifyDataSetChanged();
                            }
                        },
                        new Response.ErrorListener() {
                            // Network or server errors are ignored, leaving the previous
                            // suggestions in place.
                            @Override
                            public void onErrorResponse(VolleyError error) {

                            }
                        });
                GlobalQueue.getmInstance(context_this).addTorequestque(jsonArrayRequest);

            }catch (JSONException ex){}
        }
    }

}
