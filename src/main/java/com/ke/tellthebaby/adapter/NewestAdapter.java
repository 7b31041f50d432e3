/*
 * Binds the newest-stories list: each NewestBean becomes either a plain row (pcId 0) or a large
 * card (any other pcId). Taps on play, avatar and note controls go to small listener classes that
 * call back into this adapter or read its context. getView asks getItemViewType for the row type,
 * which also records babyKind for cards, then inflates a new holder or reuses one from the view's
 * tag and fills it. playItem writes the chosen story into static fields on NetworkHelper and
 * PlayerService, then either prepares media directly or starts PlayerService. The loadFromCache
 * flag, toggled through setScrolling, chooses between animated and plain image loaders.
 */
package com.ke.tellthebaby.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.volley.toolbox.NetworkImageView;
import com.ke.tellthebaby.R;
import com.ke.tellthebaby.bean.NewestBean;
import com.ke.tellthebaby.customview.CustomRoundImageView;
import com.ke.tellthebaby.fragment.TagsFragment;
import com.ke.tellthebaby.playeview.PlayerService;
import com.ke.tellthebaby.request.ApiRequests;
import com.ke.tellthebaby.util.NetworkHelper;
import com.ke.tellthebaby.util.UiUtils;

import java.util.List;

public class NewestAdapter extends BaseAdapter{

    /**
     * Written by getItemViewType for cards with pcId 1 or 2 and read later in the same getView
     * call. For any other pcId it keeps the value from the last card that had pcId 1 or 2.
     */
    int babyKind ;
    /**
     * Used for inflating views, starting the service and loading images. Listener classes in this
     * package read it directly.
     */
    Context context;
    // 视图类型数量
    final int typeCount = 3;
    // 大图卡片视图（list_item_newest2）
    final int typeEmpty = 0;
    // 普通列表视图（list_item_newest）
    final int typeNewestSmall = 1;
    final int typeNewestLarge = 2;

    // Item资源列表
    List<NewestBean> items;
    // 从缓存中加载图片
    private boolean loadFromCache = true;
    LayoutInflater inflater;

    /**
     * The list is kept by reference, not copied, so a caller that changes it must call
     * notifyDataSetChanged.
     */
    public NewestAdapter(Context context, List<NewestBean> newestDataList) {
        inflater = LayoutInflater.from(context);
        this.items = newestDataList;
        this.context = context;
    }

    /**
     * Starts playback of the story at position. There are three cases: no play order recorded yet,
     * the same list type as the current tab, or a different type. In each case the playing* fields
     * on NetworkHelper receive the item's recId, name, cover and owner, and lastName becomes
     * "record".
     */
    public void playItem(int position) {
        // 如果该item不是第一个播放的
        if(NetworkHelper.playingOrder!="" )
        {   // 不是当前列表的不能播放，单击重新加载
            // Same list type as the current tab: the cached queue already holds this list, so only
            // the source and metadata change, and PlayerService.prepareMedia is called directly
            // instead of starting the service.
            if(NetworkHelper.playListType==TagsFragment.getCurrentType()){
                // 最新加载
                NewestBean playItem = items.get(position);
                PlayerService.dataSource = playItem.getAudPath();
                // recid为播放列表id
                NetworkHelper.playingRecId = playItem.getRecId();
                // 歌曲名字
                NetworkHelper.playingTitle = playItem.getsName();
                NetworkHelper.lastName = "record";
                NetworkHelper.playingCover = playItem.getsStoryImg();
                NetworkHelper.playingOwner = playItem.getuNickName();
                // The position is kept as a string, so playingOrder is never empty after any call
                // to this method.
                NetworkHelper.playingOrder = String.valueOf(position);
                PlayerService.prepareMedia();
            }
            else {
                //不是最新要加载
                NetworkHelper.playListType=TagsFragment.getCurrentType();
                //清空播放歌单
                NetworkHelper.clearRecords(context);
                // This runs after clearRecords, so the cache is refilled with this list only.
                // Swapping the two calls would wipe the freshly cached list.
                NetworkHelper.cacheNewestStories(items, context);
                // 最新加载
                NewestBean playItem = items.get(position);
                PlayerService.dataSource = playItem.getAudPath();

                Intent intent = new Intent(context,PlayerService.class);
                // recid为播放列表id
                NetworkHelper.playingRecId = playItem.getRecId();
                // 歌曲名字
                NetworkHelper.playingTitle = playItem.getsName();
                NetworkHelper.lastName = "record";
                NetworkHelper.playingCover = playItem.getsStoryImg();
                NetworkHelper.playingOwner = playItem.getuNickName();
                NetworkHelper.playingOrder = String.valueOf(position);
                // Every static field is written before startService, so all of them are set by the
                // time the service is asked to start.
                context.startService(intent);
            }

        }
        else {
            //缓存最新列表
            NetworkHelper.cacheNewestStories(items, context);
            // 缓存第一个歌曲信息
            NewestBean playItem = items.get(position);
            // First play: the list is cached and its tab type remembered, so later taps in the
            // same tab take the prepareMedia branch above.
            NetworkHelper.playListType=TagsFragment.getCurrentType();
            PlayerService.dataSource = playItem.getAudPath();

            // 创建Intent
            Intent intent = new Intent(context,PlayerService.class);
            // recid为播放列表id
            NetworkHelper.playingRecId = playItem.getRecId();

            // 歌曲名字 故事也写个参数
            NetworkHelper.playingTitle = playItem.getsName();
            NetworkHelper.lastName = "record";

            NetworkHelper.playingCover = playItem.getsStoryImg();
            NetworkHelper.playingOwner = playItem.getuNickName();
            NetworkHelper.playingOrder = String.valueOf(position);
            context.startService(intent);
        }
        // Set after every branch, including the one that only calls prepareMedia.
        NetworkHelper.isPlaying = true;
    }

    /**
     * true selects the animated loaders in getView and false the plain ones. The flag only affects
     * rows bound after the call.
     */
    public void setLoadFromCache(boolean loadFromCache) {
        this.loadFromCache = loadFromCache;
    }

    /**
     * Called by the scroll listener; while the list scrolls the plain loaders are used.
     */
    public void setScrolling(boolean b) {
        setLoadFromCache(!b);
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row index doubles as the id, so ids do not stay with an item when the list changes.
        return position;
    }

    @Override
    public int getViewTypeCount() {
        // ListView keeps one recycle pool per type, and getItemViewType only ever returns 0 or 1,
        // which fit within these two types.
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        NewestBean item = (NewestBean) items.get(position);

        int type;
        // pcId 0 maps to the plain row type 1, and every other pcId maps to card type 0. For
        // example, pcId 1 gives type 0 with babyKind 1, while pcId 3 gives type 0 and leaves
        // babyKind unchanged.
        if (item.getPcId() == 0) {
            type = typeNewestSmall;
        } else{
            type = typeEmpty;
            if(item.getPcId() == 1){
                babyKind = 1;
            }else if(item.getPcId() == 2){
                babyKind = 2;
            }
        }

        return type;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // After the next block only the holder matching type is non-null, and the bind switch
        // below uses only that one.
        NewestItemHolder itemHolder = null;
        NewestCardHolder cardHolder = null;
        int type = getItemViewType(position);

        // New row: inflate the layout for its type, look up each child view once, and store the
        // holder as the view's tag.
        if (null == convertView) {
            inflater = LayoutInflater.from(context);
            switch (type) {
                case typeNewestSmall:
                    convertView = inflater.inflate(R.layout.list_item_newest,
                            parent, false);
                    itemHolder = new NewestItemHolder(this);
                    //插入歌单
                    itemHolder.titleView = (TextView) convertView.findViewById(R.id.Newest_sName2);
                    //插入歌单 ---->故事作者
                    itemHolder.nickNameView = (TextView) convertView.findViewById(R.id.Newest_uNickName2);
                    itemHolder.praiseCountView = (TextView) convertView.findViewById(R.id.Newest_praCount2);
                    //插入歌单 ---->故事来源
                    itemHolder.albumNameView = (TextView) convertView.findViewById(R.id.Newest_albName2);
                    itemHolder.headImageView = (CustomRoundImageView) convertView.findViewById(R.id.Newest_uHeadImageUrl2);
                    itemHolder.storyImageView = (CustomRoundImageView) convertView.findViewById(R.id.Newest_sStoryImg2);
                    itemHolder.sexIconView = (ImageView) convertView.findViewById(R.id.Newest_sex2);
                    itemHolder.sexTitleView = (TextView) convertView.findViewById(R.id.Newest_sexTitle2);
                    itemHolder.playButton = (Button) convertView.findViewById(R.id.newest_playe_btn);
                    convertView.setTag(itemHolder);
                    break;
                case typeEmpty:
                    convertView = inflater.inflate(R.layout.list_item_newest2,
                            parent, false);
                    cardHolder = new NewestCardHolder(this);
                    //插入歌单
                    cardHolder.titleView = (TextView) convertView.findViewById(R.id.Newest_sName);
                    cardHolder.nickNameView = (TextView) convertView.findViewById(R.id.Newest_uNickName);
                    cardHolder.praiseCountView = (TextView) convertView.findViewById(R.id.Newest_praCount);
                    cardHolder.headImageView = (CustomRoundImageView) convertView.findViewById(R.id.Newest_uHeadImageUrl);
                    convertView.setTag(cardHolder);
                    cardHolder.sexIconView = (ImageView) convertView.findViewById(R.id.Newest_sex);
                    cardHolder.sexTitleView = (TextView) convertView.findViewById(R.id.Newest_sexTitle);
                    cardHolder.storyImageView = (CustomRoundImageView) convertView.findViewById(R.id.Newest_gushi);
                    cardHolder.noteButton = (ImageButton) convertView.findViewById(R.id.Newest_new_bz_btn);
                    cardHolder.playImageView = (ImageView) convertView.findViewById(R.id.newest_playe_img);
                    break;
            }
        } else {
            // Reused row: ListView passes a view from this type's pool, so the tag holds the
            // matching holder class for the cast.
            switch (type) {
                case typeNewestSmall:
                    itemHolder = (NewestItemHolder) convertView.getTag();
                    break;
                case typeEmpty:
                    cardHolder = (NewestCardHolder) convertView.getTag();
                    break;
            }
        }

        // Every branch below sets all of its holder's texts and images, so a recycled row shows
        // nothing from its previous item.
        NewestBean item = (NewestBean) items.get(position);

        switch (type) {
            //插入歌曲
            case typeNewestSmall:
                //歌单标题
                itemHolder.titleView.setText(item.getsName());
                //歌单 ---->故事作者
                itemHolder.nickNameView.setText(item.getuNickName());
                // Concatenating with "" hands setText a string whatever type the count getter
                // returns.
                itemHolder.praiseCountView.setText(item.getPraCount()+"");
                //歌单 ---->故事来源
                itemHolder.albumNameView.setText(item.getAlbName());
                //设置图片
                if (loadFromCache) {
                    ApiRequests.loadIconRoundImageAnimated(item.getuHeadImageUrl()
                            .toString(), itemHolder.headImageView,context);
                    ApiRequests.loadNetworkImageAnimated(item.getsStoryImg().toString(),
                            itemHolder.storyImageView,context);
                } else {
                    ApiRequests.loadRoundImage(item.getuHeadImageUrl()
                            .toString(), itemHolder.headImageView);
                    ApiRequests.loadAdImage(item.getsStoryImg().toString(),
                            itemHolder.storyImageView);
                }
                //点击头像
                itemHolder.headImageView.setOnClickListener(new UserAvatarClickListener(this,item));
                //点击播放
                itemHolder.playButton.setOnClickListener(new PlayButtonClickListener(this,position));
                // uBabySex 1 and 2 pick the boy and girl label and icon in white. Any other value
                // shows info_null in grey and clears the icon with resource 0. All three
                // properties are set in each branch, so a recycled row keeps nothing from before.
                if(item.getuBabySex() == 1)
                {
                    itemHolder.sexTitleView.setText(R.string.baby_boy);
                    itemHolder.sexTitleView.setTextColor(Color.parseColor("#FFFFFF"));
                    itemHolder.sexIconView.setBackgroundResource(R.drawable.wangzi_sex);
                }
                else if(item.getuBabySex() == 2)
                {
                    itemHolder.sexTitleView.setText(R.string.baby_girl);
                    itemHolder.sexTitleView.setTextColor(Color.parseColor("#FFFFFF"));
                    itemHolder.sexIconView.setBackgroundResource(R.drawable.gongzhu_sex);
                }
                else
                {
                    itemHolder.sexTitleView.setText(R.string.info_null);
                    itemHolder.sexTitleView.setTextColor(Color.parseColor("#999999"));
                    itemHolder.sexIconView.setBackgroundResource(0);
                }
                break;
            case typeEmpty:

                //歌单标题
                cardHolder.titleView.setText(item.getsName());
                //歌单 ---->故事作者
                cardHolder.nickNameView.setText(item.getuNickName());
                cardHolder.praiseCountView.setText(item.getPraCount()+"");
                // Card width is the screen width minus 20dp of margin. For example, a 1080px
                // screen at density 3 gives 1080 - 60 = 1020px.
                int screenWidth = UiUtils.getScreenWidth(context)
                        - UiUtils.dpToPx(context, 20.0F);

                ViewGroup.LayoutParams layoutParams = cardHolder.storyImageView.getLayoutParams();
                // Keeps the story image at a 355:200 ratio. For 1020px wide, 1020 * 200 / 355 =
                // 574 after integer division.
                layoutParams.height = screenWidth * 200 / 355;
                cardHolder.storyImageView.setLayoutParams(layoutParams);



                // Cards load the story image with loadAdminRoundImageAnimated, while plain rows
                // use loadNetworkImageAnimated.
                if (loadFromCache) {
                    ApiRequests.loadIconRoundImageAnimated(item.getuHeadImageUrl().toString(),
                            cardHolder.headImageView,context);
                    ApiRequests.loadAdminRoundImageAnimated(item.getsStoryImg().toString(),
                            cardHolder.storyImageView,context);
                } else {
                    ApiRequests.loadRoundImage(item.getuHeadImageUrl().toString(),
                            cardHolder.headImageView);

                    // The cast requires the card's story view to be a NetworkImageView at run
                    // time.
                    ApiRequests.loadNetworkImage(item.getsStoryImg().toString(),
                            (NetworkImageView) cardHolder.storyImageView);
                }
                // New listeners are attached on every bind, because a recycled view may now show a
                // different position or bean.
                cardHolder.playImageView.setOnClickListener(new PlayClickListener2(this,position));
                // Set avatar on click listener
                cardHolder.headImageView.setOnClickListener(new AvatarClickListener(this,item));
                // babyKind was set by getItemViewType at the start of this call. Values 1 and 2
                // give a square note button sized at 67/355 of the card width (for example, 1020 *
                // 67 / 355 = 192px), each with its own background and dialog listener. For other
                // values the button's size, background and listener are left as they were.
                if(babyKind == 1)
                {
                    ViewGroup.LayoutParams layoutParams2 = cardHolder.noteButton.getLayoutParams();
                    layoutParams2.height = screenWidth * 67 / 355;
                    // Width copies height to make the button square.
                    layoutParams2.width = layoutParams2.height;
                    cardHolder.noteButton.setLayoutParams(layoutParams2);
                    cardHolder.noteButton.setBackgroundResource(R.drawable.baby_kar);
                    cardHolder.noteButton.setOnClickListener(new NewBabyDialogListener(this));
                }
                else if(babyKind == 2)
                {
                    ViewGroup.LayoutParams layoutParams2 = cardHolder.noteButton.getLayoutParams();
                    layoutParams2.height = screenWidth * 67 / 355;
                    layoutParams2.width = layoutParams2.height;
                    cardHolder.noteButton.setLayoutParams(layoutParams2);
                    cardHolder.noteButton.setBackgroundResource(R.drawable.superbaby_ka);
                    cardHolder.noteButton.setOnClickListener(new SuperBabyDialogListener(this));
                }

                // Follows the same three-way sex rule as the plain row.
                if(item.getuBabySex() == 1)
                {
                    cardHolder.sexTitleView.setText(R.string.baby_boy);
                    cardHolder.sexTitleView.setTextColor(Color.parseColor("#FFFFFF"));
                    cardHolder.sexIconView.setBackgroundResource(R.drawable.wangzi_sex);
                }
                else if(item.getuBabySex() == 2)
                {
                    cardHolder.sexTitleView.setText(R.string.baby_girl);
                    cardHolder.sexTitleView.setTextColor(Color.parseColor("#FFFFFF"));
                    cardHolder.sexIconView.setBackgroundResource(R.drawable.gongzhu_sex);
                }
                else
                {
                    cardHolder.sexTitleView.setText(R.string.info_null);
                    cardHolder.sexTitleView.setTextColor(Color.parseColor("#999999"));
                    cardHolder.sexIconView.setBackgroundResource(0);
                }
                break;

        }


        return convertView;
    }
}
