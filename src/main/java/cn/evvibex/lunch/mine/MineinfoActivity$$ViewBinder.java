/*
 * Connects MineinfoActivity's view fields to its layout and sends its row clicks to a single
 * handler. bind looks up every required id in source through the finder, casts the view to the
 * field's declared type and stores it on the target. Thirteen of those views (twelve profile rows
 * and one button) also get a debouncing click listener that forwards to target.onClick, which then
 * branches on the view id. The other eighteen are display-only views. unbind sets all thirty-one
 * fields back to null.
 */
package cn.evvibex.lunch.mine;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.evvibex.lunch.R;

/**
 * Can assign the target's fields directly because they have package (default) access and live in
 * the same package as this binder; T only has to be MineinfoActivity or a subclass.
 */
public class MineinfoActivity$$ViewBinder<T extends cn.evvibex.lunch.mine.MineinfoActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * The finder resolves each id against source (the activity or a root view, depending on how bind
   * is called). Any missing or wrongly typed view throws here, so the layout must contain all
   * thirty-one ids with matching types.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup because each view is needed only until it is stored
    // and, for clickable ones, given its listener.
    View view;
    // The description string is used only in the error message when the id is absent, naming both
    // the field and the click method that depend on it.
    view = finder.findRequiredView(source, R.id.item_avatar, "field 'itemAvatar' and method 'onClick'");
    // Casts to the field's type, LinearLayout here; a view of another class in the layout fails
    // with a message built from this description.
    target.itemAvatar = finder.castView(view, R.id.item_avatar, "field 'itemAvatar'");
    // ButterKnife's debouncing listener drops a click that arrives while an earlier click is still
    // pending, so a quick double tap reaches onClick once instead of opening two screens.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        // Every clickable view shares this one target method, so adding a row needs both a
        // listener here and a case in the activity's switch on view id.
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.item_nickname, "field 'itemNickname' and method 'onClick'");
    target.itemNickname = finder.castView(view, R.id.item_nickname, "field 'itemNickname'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.item_sex, "field 'itemSex' and method 'onClick'");
    target.itemSex = finder.castView(view, R.id.item_sex, "field 'itemSex'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.item_birthday, "field 'itemBirthday' and method 'onClick'");
    target.itemBirthday = finder.castView(view, R.id.item_birthday, "field 'itemBirthday'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.item_height, "field 'itemHeight' and method 'onClick'");
    target.itemHeight = finder.castView(view, R.id.item_height, "field 'itemHeight'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.item_weight, "field 'itemWeight' and method 'onClick'");
    target.itemWeight = finder.castView(view, R.id.item_weight, "field 'itemWeight'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.item_location, "field 'itemLocation' and method 'onClick'");
    target.itemLocation = finder.castView(view, R.id.item_location, "field 'itemLocation'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.item_phone, "field 'itemPhone' and method 'onClick'");
    target.itemPhone = finder.castView(view, R.id.item_phone, "field 'itemPhone'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.item_email, "field 'itemEmail' and method 'onClick'");
    target.itemEmail = finder.castView(view, R.id.item_email, "field 'itemEmail'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.item_weibo, "field 'itemWeibo' and method 'onClick'");
    target.itemWeibo = finder.castView(view, R.id.item_weibo, "field 'itemWeibo'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.item_wechat, "field 'itemWechat' and method 'onClick'");
    target.itemWechat = finder.castView(view, R.id.item_wechat, "field 'itemWechat'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.item_QQ, "field 'itemQQ' and method 'onClick'");
    target.itemQQ = finder.castView(view, R.id.item_QQ, "field 'itemQQ'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The view id is btn_award but the field is btnLogout; the activity's onClick switch must keep
    // using R.id.btn_award for this button.
    view = finder.findRequiredView(source, R.id.btn_award, "field 'btnLogout' and method 'onClick'");
    target.btnLogout = finder.castView(view, R.id.btn_award, "field 'btnLogout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // From here on, views are only looked up and cast, with no listeners; they are the fields the
    // activity writes text and images into.
    view = finder.findRequiredView(source, R.id.civ_avatar, "field 'civAvatar'");
    target.civAvatar = finder.castView(view, R.id.civ_avatar, "field 'civAvatar'");
    view = finder.findRequiredView(source, R.id.tv_nickname, "field 'tvNickname'");
    target.tvNickname = finder.castView(view, R.id.tv_nickname, "field 'tvNickname'");
    view = finder.findRequiredView(source, R.id.tv_sex, "field 'tvSex'");
    target.tvSex = finder.castView(view, R.id.tv_sex, "field 'tvSex'");
    view = finder.findRequiredView(source, R.id.tv_birthday, "field 'tvBirthday'");
    target.tvBirthday = finder.castView(view, R.id.tv_birthday, "field 'tvBirthday'");
    view = finder.findRequiredView(source, R.id.tv_height, "field 'tvHeight'");
    target.tvHeight = finder.castView(view, R.id.tv_height, "field 'tvHeight'");
    view = finder.findRequiredView(source, R.id.tv_weight, "field 'tvWeight'");
    target.tvWeight = finder.castView(view, R.id.tv_weight, "field 'tvWeight'");
    view = finder.findRequiredView(source, R.id.tv_location, "field 'tvLocation'");
    target.tvLocation = finder.castView(view, R.id.tv_location, "field 'tvLocation'");
    view = finder.findRequiredView(source, R.id.tv_phone, "field 'tvPhone'");
    target.tvPhone = finder.castView(view, R.id.tv_phone, "field 'tvPhone'");
    view = finder.findRequiredView(source, R.id.tv_phone_bind, "field 'tvPhoneBind'");
    target.tvPhoneBind = finder.castView(view, R.id.tv_phone_bind, "field 'tvPhoneBind'");
    view = finder.findRequiredView(source, R.id.tv_email, "field 'tvEmail'");
    target.tvEmail = finder.castView(view, R.id.tv_email, "field 'tvEmail'");
    view = finder.findRequiredView(source, R.id.tv_email_bind, "field 'tvEmailBind'");
    target.tvEmailBind = finder.castView(view, R.id.tv_email_bind, "field 'tvEmailBind'");
    view = finder.findRequiredView(source, R.id.tv_weibo, "field 'tvWeibo'");
    target.tvWeibo = finder.castView(view, R.id.tv_weibo, "field 'tvWeibo'");
    view = finder.findRequiredView(source, R.id.tv_weibo_bind, "field 'tvWeiboBind'");
    target.tvWeiboBind = finder.castView(view, R.id.tv_weibo_bind, "field 'tvWeiboBind'");
    view = finder.findRequiredView(source, R.id.tv_weixin, "field 'tvWeixin'");
    target.tvWeixin = finder.castView(view, R.id.tv_weixin, "field 'tvWeixin'");
    view = finder.findRequiredView(source, R.id.tv_weixin_bind, "field 'tvWeixinBind'");
    target.tvWeixinBind = finder.castView(view, R.id.tv_weixin_bind, "field 'tvWeixinBind'");
    view = finder.findRequiredView(source, R.id.tv_QQ, "field 'tvQQ'");
    target.tvQQ = finder.castView(view, R.id.tv_QQ, "field 'tvQQ'");
    view = finder.findRequiredView(source, R.id.tv_QQ_bind, "field 'tvQQBind'");
    target.tvQQBind = finder.castView(view, R.id.tv_QQ_bind, "field 'tvQQBind'");
    // Cast to the field's PullToRefreshScrollView type, so the scroll_view element in the layout
    // must be that class for bind to succeed.
    view = finder.findRequiredView(source, R.id.scroll_view, "field 'scrollView'");
    target.scrollView = finder.castView(view, R.id.scroll_view, "field 'scrollView'");
  }

  /**
   * Clears the same thirty-one fields that bind set, so the target no longer holds the views;
   * listeners already set on the views are not removed.
   */
  @Override public void unbind(T target) {
    target.itemAvatar = null;
    target.itemNickname = null;
    target.itemSex = null;
    target.itemBirthday = null;
    target.itemHeight = null;
    target.itemWeight = null;
    target.itemLocation = null;
    target.itemPhone = null;
    target.itemEmail = null;
    target.itemWeibo = null;
    target.itemWechat = null;
    target.itemQQ = null;
    target.btnLogout = null;
    target.civAvatar = null;
    target.tvNickname = null;
    target.tvSex = null;
    target.tvBirthday = null;
    target.tvHeight = null;
    target.tvWeight = null;
    target.tvLocation = null;
    target.tvPhone = null;
    target.tvPhoneBind = null;
    target.tvEmail = null;
    target.tvEmailBind = null;
    target.tvWeibo = null;
    target.tvWeiboBind = null;
    target.tvWeixin = null;
    target.tvWeixinBind = null;
    target.tvQQ = null;
    target.tvQQBind = null;
    target.scrollView = null;
  }
}
