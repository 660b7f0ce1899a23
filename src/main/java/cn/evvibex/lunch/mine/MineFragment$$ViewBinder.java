/*
 * Wires MineFragment's nineteen view fields to the views of an inflated layout and sends fourteen
 * of them to the fragment's one onClick handler. bind looks up each id in source through the
 * ButterKnife Finder, casts the view to the field's type and stores it on target. For clickable
 * ids it also attaches a DebouncingOnClickListener that forwards the clicked view. unbind clears
 * the same fields, so they are only usable between a bind and the next unbind.
 */
package cn.evvibex.lunch.mine;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.evvibex.lunch.R;

/**
 * The type parameter lets one binder serve MineFragment or any subclass of it, since every field
 * is written through target typed as T.
 */
public class MineFragment$$ViewBinder<T extends MineFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * source is the object the Finder searches; when reached from MineFragment.InitView it is the
   * inflated root view. findRequiredView throws if an id is absent and castView throws if the view
   * is not the field's type, each quoting the description string, so a layout lacking any of these
   * ids fails here and not later.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.item_message, "field 'itemMessage' and method 'onClick'");
    // The field is stored before the listener is attached, so any click that reaches onClick finds
    // the field already set.
    target.itemMessage = finder.castView(view, R.id.item_message, "field 'itemMessage'");
    // ButterKnife's debouncing listener shares one enabled flag across all its instances and
    // re-enables it by posting to the view, so a second tap on any of these views before that post
    // runs is dropped.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every listener forwards to the same onClick, which tells the rows apart by the clicked
        // view's id.
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_avatar, "field 'ivAvatar' and method 'onClick'");
    target.ivAvatar = finder.castView(view, R.id.iv_avatar, "field 'ivAvatar'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_username, "field 'tvUsername' and method 'onClick'");
    target.tvUsername = finder.castView(view, R.id.tv_username, "field 'tvUsername'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_userphone, "field 'tvUserphone' and method 'onClick'");
    target.tvUserphone = finder.castView(view, R.id.tv_userphone, "field 'tvUserphone'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.item_myorder, "field 'itemMyorder' and method 'onClick'");
    target.itemMyorder = finder.castView(view, R.id.item_myorder, "field 'itemMyorder'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.item_mycollection, "field 'itemMycollection' and method 'onClick'");
    target.itemMycollection = finder.castView(view, R.id.item_mycollection, "field 'itemMycollection'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.item_secrecysetting, "field 'itemSecrecysetting' and method 'onClick'");
    target.itemSecrecysetting = finder.castView(view, R.id.item_secrecysetting, "field 'itemSecrecysetting'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.item_invoicesetting, "field 'itemInvoicesetting' and method 'onClick'");
    target.itemInvoicesetting = finder.castView(view, R.id.item_invoicesetting, "field 'itemInvoicesetting'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.item_helpingcenter, "field 'itemHelpingcenter' and method 'onClick'");
    target.itemHelpingcenter = finder.castView(view, R.id.item_helpingcenter, "field 'itemHelpingcenter'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.item_customercare, "field 'itemCustomercare' and method 'onClick'");
    target.itemCustomercare = finder.castView(view, R.id.item_customercare, "field 'itemCustomercare'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.item_more, "field 'itemMore' and method 'onClick'");
    target.itemMore = finder.castView(view, R.id.item_more, "field 'itemMore'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The value text views get no listener; a tap reaches onClick only through the matching t_ row
    // view bound next.
    view = finder.findRequiredView(source, R.id.tv_pre_card, "field 'tvPreCard'");
    target.tvPreCard = finder.castView(view, R.id.tv_pre_card, "field 'tvPreCard'");
    view = finder.findRequiredView(source, R.id.t_pre_card, "field 'tPreCard' and method 'onClick'");
    target.tPreCard = finder.castView(view, R.id.t_pre_card, "field 'tPreCard'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_member_points, "field 'tvMemberPoints'");
    target.tvMemberPoints = finder.castView(view, R.id.tv_member_points, "field 'tvMemberPoints'");
    view = finder.findRequiredView(source, R.id.t_member_points, "field 'tMemberPoints' and method 'onClick'");
    target.tMemberPoints = finder.castView(view, R.id.t_member_points, "field 'tMemberPoints'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_coupon, "field 'tvCoupon'");
    target.tvCoupon = finder.castView(view, R.id.tv_coupon, "field 'tvCoupon'");
    view = finder.findRequiredView(source, R.id.t_coupon, "field 'tCoupon' and method 'onClick'");
    target.tCoupon = finder.castView(view, R.id.t_coupon, "field 'tCoupon'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The message bubble and its enclosing layout are display-only and get no listener.
    view = finder.findRequiredView(source, R.id.t_message_bubble, "field 'tMessageBubble'");
    target.tMessageBubble = finder.castView(view, R.id.t_message_bubble, "field 'tMessageBubble'");
    view = finder.findRequiredView(source, R.id.layout_message, "field 'layoutMessage'");
    target.layoutMessage = finder.castView(view, R.id.layout_message, "field 'layoutMessage'");
  }

  /**
   * Only the nineteen fields are cleared; the listeners set in bind are not removed here. Reached
   * from MineFragment.onDestroyView through ButterKnife.unbind, after which code reading these
   * fields sees null.
   */
  @Override public void unbind(T target) {
    target.itemMessage = null;
    target.ivAvatar = null;
    target.tvUsername = null;
    target.tvUserphone = null;
    target.itemMyorder = null;
    target.itemMycollection = null;
    target.itemSecrecysetting = null;
    target.itemInvoicesetting = null;
    target.itemHelpingcenter = null;
    target.itemCustomercare = null;
    target.itemMore = null;
    target.tvPreCard = null;
    target.tPreCard = null;
    target.tvMemberPoints = null;
    target.tMemberPoints = null;
    target.tvCoupon = null;
    target.tCoupon = null;
    target.tMessageBubble = null;
    target.layoutMessage = null;
  }
}
