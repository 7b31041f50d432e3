/*
 * Opens ClassifyActivity for a tapped album type in DiscoveryActivity's list, passing that type's
 * id in the extras under the key albtId.
 */
package com.ke.tellthebaby;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.ke.tellthebaby.bean.AlbumsTypeBean;

class AlbumTypeItemClickListener 
    implements AdapterView.OnItemClickListener {
    
    AlbumTypeItemClickListener(DiscoveryActivity activity){
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent1 = new Intent(activity, ClassifyActivity.class);
        Bundle bundle = new Bundle();
        // The position indexes albumsTypes directly, so list rows must line up one-to-one with
        // that list, and a row past its end would throw.
        bundle.putInt("albtId", ((AlbumsTypeBean) activity.albumsTypes.get(position)).getAlbtId());
        intent1.putExtras(bundle);  
        activity.startActivity(intent1);
        
    }
    final DiscoveryActivity activity;

}
