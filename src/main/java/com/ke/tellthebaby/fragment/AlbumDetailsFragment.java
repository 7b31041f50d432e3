/*
 * Shows an album's details from one "ALBUMSINFO" response: an author line, an introduction text
 * and a grid of tag labels. newInstance stores the album id in the fragment arguments, initViews
 * reads it back and binds the three views, and getRequestParam builds the request from that id.
 * When the response arrives, onDataLoaded parses the message JSON into an AlbumsInfoBean and fills
 * the views once, guarded by dataLoaded. Any failure while parsing or filling shows the error
 * layout instead.
 */
package com.ke.tellthebaby.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.google.gson.Gson;
import com.ke.tellthebaby.BaseFragment;
import com.ke.tellthebaby.R;
import com.ke.tellthebaby.bean.AlbumsInfoBean;
import com.ke.tellthebaby.bean.BaseBean;
import com.ke.tellthebaby.request.RequestBuilder;
import com.ke.tellthebaby.util.UiUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

public class AlbumDetailsFragment extends BaseFragment {
    private int albumId = -1;
    private TextView authorView;
    private TextView introView;
    private GridView labelGrid;
    private List<String> tags;
    private AlbumsInfoBean albumInfo;
    private JSONObject responseJson;

    /**
     * Backing rows for the tag grid's SimpleAdapter: one map per tag, each holding the tag text
     * under the key "tab", which the adapter binds to the grid item's text view.
     */
    private List<HashMap<String, Object>> tagItems =
            new ArrayList<HashMap<String, Object>>();

    public static Fragment newInstance(int albumId) {
        AlbumDetailsFragment fragment = new AlbumDetailsFragment();
        Bundle args = new Bundle();
        // The key "albId" must match the one initViews reads; arguments are kept when the system
        // recreates the fragment, unlike constructor fields.
        args.putInt("albId", albumId);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Set after the first successful fill so that a later response does not append every tag to
     * tagItems a second time.
     */
    private boolean dataLoaded = false;

    private void initErrorViews() {
        // Prefixes the author name with the localized label string: label "Author: " and name "X"
        // give "Author: X".
        authorView.setText(new StringBuilder(getResources().getString(R.string.albumdetails_text_author))
                .append(albumInfo.getAiAut()).toString());
        introView.setText(albumInfo.getAiInfo());
        tags = albumInfo.getAiTag();
        // With no tags the grid gets no adapter and stays empty.
        if (tags.size() > 0) {
            for (int i = 0; i < tags.size(); i++) {
                HashMap<String, Object> item = new HashMap<String, Object>();
                item.put("tab", tags.get(i));
                tagItems.add(item);
            }
            // 实例化一个适配器
            SimpleAdapter adapter = new SimpleAdapter(getActivity(), tagItems,
                    R.layout.grid_item_albumdetails,
                    new String[]{"tab"}, new int[]{
                    R.id.text_details_griditem // grid item 的id
            });
            labelGrid.setAdapter(adapter);

        }
    }

    @Override
    protected void onDataLoaded(Gson gson, BaseBean bean, LinearLayout loadErrorLayout) {
        String errCode = bean.getErrCode();
        if (errCode.equals("0")) {
            try {
                responseJson = new JSONObject(bean.getMsg());
                albumInfo = gson.fromJson(responseJson.getString("albumsInfoBean"),
                        AlbumsInfoBean.class);
                if (!dataLoaded) {
                    // Exceptions thrown while filling the views also land in the catch below, so a
                    // failed fill shows the error layout just like a parse failure.
                    initErrorViews();
                    dataLoaded = true;
                }
            } catch (Exception e) {
                if (UiUtils.isWaitShowing())
                    UiUtils.dismissWaitDialog();
                loadErrorLayout.setVisibility(View.VISIBLE);
            }
        } else {
            loadErrorLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_album_details;
    }

    @Override
    protected void initViews() {
        albumId = getArguments().getInt("albId");
        authorView = (TextView) rootView.findViewById(R.id.text_details_author);
        introView = (TextView) rootView.findViewById(R.id.text_details_intro);
        labelGrid = (GridView) rootView.findViewById(R.id.grid_details_label);
    }

    @Override
    protected void initListeners() {
    }

    @Override
    protected String getRequestParam() {
        // Sends 1 and page 0 with the album id; AlbumStoryFragment uses the same path with 0 and
        // its current page.
        return RequestBuilder.buildAlbumTypeRequest(1, albumId, 0);
    }

    @Override
    protected String getRequestPath() {
        return "ALBUMSINFO";
    }
}
