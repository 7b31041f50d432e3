/*
 * Builds a discovery screen from a single FIND request that has no parameter, showing four
 * sections: a horizontal list of featured items, a grid of album types, a grid of special album
 * titles, and one book panel. getLayoutId also dims the window behind at half strength.
 * onDataLoaded parses each section out of the reply's message JSON into fields. On the first good
 * reply it reveals the container and calls setupViews, which binds each section to its view. A bad
 * code or a parse failure shows the caller-supplied topLayout and dismisses any wait dialog.
 */
package com.ke.tellthebaby;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.android.volley.toolbox.NetworkImageView;
import com.google.gson.Gson;
import com.ke.tellthebaby.adapter.AlbumsTypeAdapter;
import com.ke.tellthebaby.adapter.FindRecyclerAdapter;
import com.ke.tellthebaby.bean.AlbumsTypeBean;
import com.ke.tellthebaby.bean.BaseBean;
import com.ke.tellthebaby.bean.FindBean;
import com.ke.tellthebaby.bean.SpecialAlbumsBean;
import com.ke.tellthebaby.request.ApiRequests;
import com.ke.tellthebaby.util.UiUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

public class DiscoveryActivity extends BaseActivity {
    @Override
    protected int getLayoutId() {
        // Sets the dim to 0.5 and adds FLAG_DIM_BEHIND, because dimAmount has an effect only while
        // that flag is set.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.dimAmount = 0.5f;
        getWindow().setAttributes(lp);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        return R.layout.activity_discovery;
    }

    @Override
    protected void initViews() {
        findUpRecycler = (RecyclerView) findViewById(R.id.recy_dicovery_findup);
        classifyGrid = (GridView) findViewById(R.id.grid_dicovery_classify);
        classifyGrid.setOnItemClickListener(new AlbumTypeItemClickListener(this));
        specialGrid = (GridView) findViewById(R.id.grid_dicovery_specical);
        specialGrid.setOnItemClickListener(new SpecialAlbumItemClickListener(this));
        closeButton = (ImageView) findViewById(R.id.img_close);
        closeButton.setOnClickListener(new BackClickListener(this));
        searchButton = (ImageView) findViewById(R.id.img_search);
        searchButton.setOnClickListener(new SearchClickListener(this));
        containerLayout = (LinearLayout) findViewById(R.id.linear_discovery_container);
        bookContainer = (RelativeLayout) findViewById(R.id.relative_dicovery_bookcontainer);
        bookContainer.setOnClickListener(new ComingSoonClickListener(this));
        bookImage = (NetworkImageView) findViewById(R.id.img_dicovery_bookimg);
        bookHead = (TextView) findViewById(R.id.text_dicovery_bookhead);
        bookSubHead = (TextView) findViewById(R.id.text_dicovery_booksubhead);
    }

    @Override
    protected String getRequestPath() {
        return "FIND";
    }

    @Override
    protected String getRequestParam() {
        // FIND takes no parameter, so null is returned.
        return null;
    }

    /**
     * Left empty because this screen has no paging state to reset.
     */
    @Override
    protected void refreshData() {

    }

    @Override
    protected void onDataLoaded(Gson gson, BaseBean beans, LinearLayout topLayout) {
        String code = beans.getErrCode();
        if (code.equals("0")) {
            try {
                response = new JSONObject(beans.getMsg());
                // Each section is read with getString, so a missing key throws and lands in the
                // catch below.
                albumsTypes = gson.fromJson(response.getString("albumsTypeList"), new AlbumsTypeListType(this).getType());
                findUps = gson.fromJson(response.getString("findUpList"), new FindListType(this).getType());
                specialAlbums = gson.fromJson(response.getString("specicalAlbumsList"), new SpecialAlbumsListType(this).getType());
                // Appends the names in album order, so after the first load specialTitles.get(i)
                // is the name of specialAlbums.get(i).
                for (int i = 0; i < specialAlbums.size(); i++) {
                    specialTitles.add(specialAlbums.get(i).getAlbName());
                }
                floorBean = gson.fromJson(response.getString("findFloorBean"), FindBean.class);
                // Views are built only once; a later good reply updates the fields but does not
                // rebind the adapters.
                if (!loaded) {
                    containerLayout.setVisibility(View.VISIBLE);
                    setupViews();
                    loaded = true;
                }
            } catch (Exception e) {
                if (UiUtils.isWaitShowing())
                    UiUtils.dismissWaitDialog();
                topLayout.setVisibility(View.VISIBLE);
            }
        } else {
            if (UiUtils.isWaitShowing())
                UiUtils.dismissWaitDialog();
            topLayout.setVisibility(View.VISIBLE);
        }
    }

    public void setupViews() {
        // The inflater is passed to the recycler adapter, which builds its item views with it.
        final LayoutInflater layoutInflater = (LayoutInflater) this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        findUpRecycler.setLayoutManager(layoutManager);
        FindRecyclerAdapter adapter = new FindRecyclerAdapter(layoutInflater, findUps, this);
        findUpRecycler.setAdapter(adapter);

        AlbumsTypeAdapter classifyAdapter = new AlbumsTypeAdapter(this, albumsTypes);
        classifyGrid.setAdapter(classifyAdapter);

        // SimpleAdapter binds each map's "heading" value to the text view
        // text_dicovery_specialhead in grid_item_special, one map per special album.
        for (int i = 0; i < specialAlbums.size(); i++) {
            HashMap<String, Object> map = new HashMap<>();
            map.put("heading", specialAlbums.get(i).getAlbName());
            specialHeadings.add(map);
        }
        SimpleAdapter specialAdapter = new SimpleAdapter(this, specialHeadings, R.layout.grid_item_special,
                new String[]{"heading"},
                new int[]{R.id.text_dicovery_specialhead});
        specialGrid.setAdapter(specialAdapter);
        // Leaves the book panel's image and text unset when no floor bean was parsed.
        if (floorBean != null) {
            ApiRequests.loadNetworkImageAnimated(floorBean.getfImgPath(), bookImage, this);
            bookHead.setText(floorBean.getfName());
            bookSubHead.setText(floorBean.getfSummary());
        }
    }

    private GridView classifyGrid, specialGrid;
    private RecyclerView findUpRecycler;
    private ImageView closeButton, searchButton;
    private NetworkImageView bookImage;
    private LinearLayout containerLayout;
    private RelativeLayout bookContainer;
    private JSONObject response;
    /**
     * Row data for the special grid's SimpleAdapter; it is filled in setupViews, not when the
     * reply is parsed.
     */
    private ArrayList<HashMap<String, Object>> specialHeadings = new ArrayList<>();
    List<AlbumsTypeBean> albumsTypes = new ArrayList<>();
    private List<FindBean> findUps = new ArrayList<>();
    List<SpecialAlbumsBean> specialAlbums = new ArrayList<>();
    /**
     * Set after the first successful setupViews so that the views are bound only once.
     */
    private boolean loaded = false;
    ArrayList<String> specialTitles = new ArrayList<>();
    private FindBean floorBean;
    private TextView bookHead, bookSubHead;
}
