/*
 * Binds each FriendEntity in the list to a recycled row that shows the friend's avatar, nickname,
 * member ID, play count and registration time. Rows without an avatar URL show the default head
 * image. Rows with a URL load it through the shared ImageLoader, using that same image as the
 * failure fallback.
 */
package com.zalvolin.project.base.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalvolin.adapter.AbstractRefreshAdapter;
import com.zalvolin.android.tools.StringUtil;
import com.zalvolin.android.tools.ViewHolder;
import com.zalvolin.project.base.R;
import com.zalvolin.project.base.entity.FriendEntity;
import com.zalvolin.project.base.utils.ImageLoader;

public class InviteFriendAdapter extends AbstractRefreshAdapter<FriendEntity> {
	private Context mContext;

	public InviteFriendAdapter(Context context) {
		super(context);
		this.mContext = context;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Rows are inflated only once; a recycled view is rebound below.
		if (convertView == null) {
			convertView = View.inflate(mContext, R.layout.item_invite_friend, null);
		}

		// ViewHolder.get is called on every bind, on both new and recycled rows.
		ImageView headerIv = ViewHolder.get(convertView, R.id.header_iv);
		TextView nameTv = ViewHolder.get(convertView, R.id.nameTv);
		TextView joinerIdTv = ViewHolder.get(convertView, R.id.joinerIdTv);
		TextView joinNumTv = ViewHolder.get(convertView, R.id.joinNumTv);
		TextView registerTimeTv = ViewHolder.get(convertView, R.id.registerTimeTv);
		FriendEntity entity = getItem(position);
		// Both branches set the image, so a recycled row never keeps the previous friend's avatar.
		if (!StringUtil.isEmpty(entity.user_header)) {
			ImageLoader imageLoader = ImageLoader.getInstance();
			imageLoader.setDefaultFailImage(R.drawable.default_head);
			imageLoader.loadUrl(headerIv, entity.user_header);
		} else {
			headerIv.setImageResource(R.drawable.default_head);
		}
		nameTv.setText(entity.nick_name);
		// Numeric fields are joined into labelled strings, e.g. id 12 becomes "会员ID：12".
		joinerIdTv.setText("会员ID：" + entity.id);
		joinNumTv.setText("砸宝人次：" + entity.fight_record_num + "人次");
		registerTimeTv.setText("注册时间：" + entity.create_time);
		return convertView;
	}
}
