/*
 * Feeds the fragment's list of ActivityStopBean rows into a list view, one list_item_activity row
 * per entry. Rows are recycled through a view holder kept in the view tag. Unlike the
 * stopped-activity adapter, the title image height is recomputed from the screen width on every
 * bind. Each bind marks the row with the in-progress state icon and loads images by the path
 * chosen through customLoader, which ActivityUnderwayScrollListener switches as scrolling starts
 * and stops.
 */
package com.ke.tellthebaby.fragment;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.volley.toolbox.NetworkImageView;
import com.ke.tellthebaby.R;
import com.ke.tellthebaby.bean.ActivityStopBean;
import com.ke.tellthebaby.customview.CustomRoundImageView;
import com.ke.tellthebaby.request.ApiRequests;
import com.ke.tellthebaby.util.UiUtils;

/**
 * 列表适配器
 */
class ActivityUnderwayAdapter extends BaseAdapter {
    /**
     * Owning fragment; its list supplies the rows and its activity is the context for every view
     * and loader call.
     */
    final ActivityUnderwayFragment fragment;

    /**
     * True, the default, selects the animated loaders; false selects the network and placeholder
     * loaders.
     */
    private boolean customLoader = true;

    ActivityUnderwayAdapter(ActivityUnderwayFragment activityUnderwayFragment) {
        fragment = activityUnderwayFragment;
    }

    /**
     * 设置是否使用自定义加载方式
     */
    public void setCustomLoader(boolean customLoader) {
        this.customLoader = customLoader;
    }

    @Override
    public int getCount() {
        // Reads the fragment's list field on each call, so replacing that field, as a refresh
        // does, takes effect on the next call.
        return fragment.list.size();
    }

    @Override
    public Object getItem(int i) {
        return fragment.list.get(i);
    }

    @Override
    public long getItemId(int i) {
        // Every row reports id 0.
        return 0;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ActivityUnderwayViewHolder holder;
        // Only a new row is inflated and has its children looked up; a recycled row gets its
        // holder back from the tag.
        if (view == null) {
            holder = new ActivityUnderwayViewHolder();
            view = View.inflate(fragment.getActivity(), R.layout.list_item_activity, null);

            holder.titleImage = (CustomRoundImageView) view.findViewById(R.id.title_img);
            holder.iconImage = (CustomRoundImageView) view.findViewById(R.id.icon_img);
            holder.nameText = (TextView) view.findViewById(R.id.tv_name);
            holder.timeText = (TextView) view.findViewById(R.id.tv_time);
            holder.stateImage = (ImageView) view.findViewById(R.id.iv_state);
            view.setTag(holder);
        } else {
            holder = (ActivityUnderwayViewHolder) view.getTag();
        }
        // 设置图片高度
        int width = UiUtils.getScreenWidth(fragment.getActivity()) - UiUtils.dpToPx(fragment.getActivity(), 40.0F);// 屏幕宽度减去左右边距
        ViewGroup.LayoutParams params = holder.titleImage.getLayoutParams();
        // Runs for both new and recycled rows. For example, with a 1080 px screen and 40 dp as 120
        // px, width is 960, and the height is 960*105/325 = 310 after integer truncation.
        params.height = width * 105 / 325;// 宽高比为325:105
        holder.titleImage.setLayoutParams(params);

        ActivityStopBean activityBean = (ActivityStopBean) fragment.list.get(i);
        // Reset on each bind so a recycled row never shows a stale icon.
        holder.stateImage.setImageResource(R.drawable.notic_ing);
        if (customLoader) {// 根据滚动状态选择图片加载方式
            ApiRequests.loadAdminRoundImageAnimated(activityBean.getAcImgPath(), holder.titleImage, fragment.getActivity());
            ApiRequests.loadRoundImageAnimated(activityBean.getAtImgPath(), holder.iconImage, fragment.getActivity());
        } else {
            // The cast requires the title image to be a NetworkImageView at runtime.
            ApiRequests.loadNetworkImage(activityBean.getAcImgPath(), (NetworkImageView) holder.titleImage);
            ApiRequests.loadPlaceholderRoundImage(activityBean.getAtImgPath(), holder.iconImage);
        }
        holder.nameText.setText(activityBean.getAcName());
        // The start time, a separator string resource and the end time are joined into the time
        // label.
        holder.timeText.setText(activityBean.getAcStartTime() + fragment.getActivity().getResources().getString(R.string.string_zhi) + activityBean.getAcEndTime());
        return view;
    }
}
