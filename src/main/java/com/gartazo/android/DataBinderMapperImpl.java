/*
 * Turns Android layout resource ids into binding objects for the views inflated from them, and
 * answers the reverse and naming queries a data binding mapper must support. A layout id passes
 * through layoutIdToIndex to a small positive index, the switch in getDataBinder picks the binding
 * class for that index, and the root view's tag string is checked against the one expected for
 * that layout before the binding is built. getLayoutId runs the other way, from a tag string to a
 * layout id, through TagLookup, and convertBrIdToString names binding variable ids through
 * BrIdLookup. All three tables are static, filled once in static initializers and shared by every
 * instance; nothing here changes them afterwards. collectDependencies hands back two further
 * mappers, newly created on each call.
 */
package com.gartazo.android;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.gartazo.android.databinding.ActivityAboutBindingImpl;
import com.gartazo.android.databinding.ActivityExplainBindingImpl;
import com.gartazo.android.databinding.ActivityFeedBackBindingImpl;
import com.gartazo.android.databinding.ActivityMainBindingImpl;
import com.gartazo.android.databinding.ActivitySettingBindingImpl;
import com.gartazo.android.databinding.ActivitySplashBindingImpl;
import com.gartazo.android.databinding.ActivityTaskBindingImpl;
import com.gartazo.android.databinding.ActivityWithdrawLogBindingImpl;
import com.gartazo.android.databinding.DialogCoinBindingImpl;
import com.gartazo.android.databinding.DialogDoubleSucceedCoinBindingImpl;
import com.gartazo.android.databinding.DialogEnergySuccedBindingImpl;
import com.gartazo.android.databinding.DialogFirstSubjectBindingImpl;
import com.gartazo.android.databinding.DialogFreshManBindingImpl;
import com.gartazo.android.databinding.DialogGetEnergyBindingImpl;
import com.gartazo.android.databinding.DialogHappyRedpackBindingImpl;
import com.gartazo.android.databinding.DialogReliveBindingImpl;
import com.gartazo.android.databinding.DialogRightBindingImpl;
import com.gartazo.android.databinding.DialogSpeedSucceedBindingImpl;
import com.gartazo.android.databinding.DialogSpeedWithdrawBindingImpl;
import com.gartazo.android.databinding.DialogWechatLoginBindingImpl;
import com.gartazo.android.databinding.DialogWithChangeBindingImpl;
import com.gartazo.android.databinding.DialogWithdrawFailBindingImpl;
import com.gartazo.android.databinding.DialogWithdrawSucceedBindingImpl;
import com.gartazo.android.databinding.FragmentAnswerFinishBindingImpl;
import com.gartazo.android.databinding.FragmentGuessBindingImpl;
import com.gartazo.android.databinding.FragmentMineBindingImpl;
import com.gartazo.android.databinding.FragmentQuestionAnswerBindingImpl;
import com.gartazo.android.databinding.FragmentTaskBindingImpl;
import com.gartazo.android.databinding.FragmentTestBindingImpl;
import com.gartazo.android.databinding.ItemWithdrawLogBindingImpl;
import com.gartazo.android.databinding.MainTabLayoutBindingImpl;
import com.gartazo.android.databinding.ViewLoadingNetworkBindingImpl;
import com.gartazo.android.databinding.ActivityLeanCharBindingImpl;
import com.gartazo.android.databinding.ActivityLeanTwopartSayBindingImpl;
import com.gartazo.android.databinding.ActivityLeanWordBindingImpl;
import com.gartazo.android.databinding.ActivityStatisticsBindingImpl;
import com.gartazo.android.databinding.ActivityWordDetailBindingImpl;
import com.gartazo.android.databinding.FragmentMainBindingImpl;
import com.gartazo.android.databinding.ItemLeanTwopartSayBindingImpl;
import com.gartazo.android.databinding.ItemLeanWordSmallBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Each supported layout appears in three places that must agree: an entry in layoutIdToIndex, a
 * case in the first getDataBinder switch carrying the same index, and a TagLookup entry whose key
 * equals the string that case compares against. Adding a layout means touching all three. Leaving
 * out the TagLookup entry makes getLayoutId return 0 for it, and leaving out the case makes
 * getDataBinder return null even though the index is positive.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Maps a layout resource id to an index from 1 to 40. The constructor argument is only the
   * starting capacity; the array grows to hold all 40 entries put in below. SparseIntArray.get
   * yields 0 for an unknown key, so 0 is never used as an index and instead signals a layout this
   * mapper does not list.
   */
  private static final SparseIntArray layoutIdToIndex = new SparseIntArray(32);

  static {
    // Index values only need to be positive, unique and equal to a case label below. If two
    // layouts shared an index, say both 9, each would reach case 9, and the one whose tag is not
    // layout/dialog_coin_0 would fail with IllegalArgumentException instead of getting its
    // binding.
    layoutIdToIndex.put(R.layout.activity_about, 1);
    layoutIdToIndex.put(R.layout.activity_explain, 2);
    layoutIdToIndex.put(R.layout.activity_feed_back, 3);
    layoutIdToIndex.put(R.layout.activity_main, 4);
    layoutIdToIndex.put(R.layout.activity_setting, 5);
    layoutIdToIndex.put(R.layout.activity_splash, 6);
    layoutIdToIndex.put(R.layout.activity_task, 7);
    layoutIdToIndex.put(R.layout.activity_withdraw_log, 8);
    layoutIdToIndex.put(R.layout.dialog_coin, 9);
    layoutIdToIndex.put(R.layout.dialog_double_succeed_coin, 10);
    layoutIdToIndex.put(R.layout.dialog_energy_succed, 11);
    layoutIdToIndex.put(R.layout.dialog_first_subject, 12);
    layoutIdToIndex.put(R.layout.dialog_fresh_man, 13);
    layoutIdToIndex.put(R.layout.dialog_get_energy, 14);
    layoutIdToIndex.put(R.layout.dialog_happy_redpack, 15);
    layoutIdToIndex.put(R.layout.dialog_relive, 16);
    layoutIdToIndex.put(R.layout.dialog_right, 17);
    layoutIdToIndex.put(R.layout.dialog_speed_succeed, 18);
    layoutIdToIndex.put(R.layout.dialog_speed_withdraw, 19);
    layoutIdToIndex.put(R.layout.dialog_wechat_login, 20);
    layoutIdToIndex.put(R.layout.dialog_with_change, 21);
    layoutIdToIndex.put(R.layout.dialog_withdraw_fail, 22);
    layoutIdToIndex.put(R.layout.dialog_withdraw_succeed, 23);
    layoutIdToIndex.put(R.layout.fragment_answer_finish, 24);
    layoutIdToIndex.put(R.layout.fragment_guess, 25);
    layoutIdToIndex.put(R.layout.fragment_mine, 26);
    layoutIdToIndex.put(R.layout.fragment_question_answer, 27);
    layoutIdToIndex.put(R.layout.fragment_task, 28);
    layoutIdToIndex.put(R.layout.fragment_test, 29);
    layoutIdToIndex.put(R.layout.item_withdraw_log, 30);
    layoutIdToIndex.put(R.layout.main_tab_layout, 31);
    layoutIdToIndex.put(R.layout.view_loading_network, 32);
    // These indices need not follow any naming order; only the pairing of each number with its
    // case matters, so the put lines can be reordered without effect since their keys are
    // distinct.
    layoutIdToIndex.put(R.layout.fragment_main, 33);
    layoutIdToIndex.put(R.layout.activity_lean_word, 34);
    layoutIdToIndex.put(R.layout.activity_lean_twopart_say, 35);
    layoutIdToIndex.put(R.layout.activity_lean_char, 36);
    layoutIdToIndex.put(R.layout.activity_statistics, 37);
    layoutIdToIndex.put(R.layout.activity_word_detail, 38);
    layoutIdToIndex.put(R.layout.item_lean_word_small, 39);
    layoutIdToIndex.put(R.layout.item_lean_twopart_say, 40);
  }

  /**
   * Builds the binding for a single-root layout. Returns null when layoutId is not in
   * layoutIdToIndex; for a listed layout it either returns a new binding built from the given
   * component and view, or throws. Example: R.layout.dialog_coin gives index 9, the view's tag
   * must equal layout/dialog_coin_0, and the result is a new DialogCoinBindingImpl.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // An unlisted layout comes back as 0 here rather than raising an exception.
    int localizedLayoutId = layoutIdToIndex.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is read only after the layout is known to be listed, so views of unlisted layouts
      // are never inspected and a missing tag on them causes no error.
      final Object tag = view.getTag();
      // A listed layout whose root has no tag throws RuntimeException instead of returning null.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Each case pairs one index with one exact tag string and one binding class. The test calls
      // equals on the literal, so a tag that is not a String, or a String naming another layout,
      // simply fails the match and reaches that case's throw.
      switch(localizedLayoutId) {
        case  1: {
          // The trailing _0 is part of the expected text; a tag of layout/activity_about with
          // nothing after it, or layout/activity_about_1, does not match and falls to the throw
          // below.
          if ("layout/activity_about_0".equals(tag)) {
            return new ActivityAboutBindingImpl(component, view);
          }
          // The message names the expected layout and quotes the tag actually received, so passing
          // R.layout.activity_about with a view tagged layout/activity_main_0 reports that exact
          // mismatch here.
          throw new IllegalArgumentException("The tag for activity_about is invalid. Received: " + tag);
        }
        case  2: {
          if ("layout/activity_explain_0".equals(tag)) {
            return new ActivityExplainBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_explain is invalid. Received: " + tag);
        }
        case  3: {
          if ("layout/activity_feed_back_0".equals(tag)) {
            return new ActivityFeedBackBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_feed_back is invalid. Received: " + tag);
        }
        case  4: {
          if ("layout/activity_main_0".equals(tag)) {
            return new ActivityMainBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + tag);
        }
        case  5: {
          if ("layout/activity_setting_0".equals(tag)) {
            return new ActivitySettingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_setting is invalid. Received: " + tag);
        }
        case  6: {
          if ("layout/activity_splash_0".equals(tag)) {
            return new ActivitySplashBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_splash is invalid. Received: " + tag);
        }
        case  7: {
          if ("layout/activity_task_0".equals(tag)) {
            return new ActivityTaskBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_task is invalid. Received: " + tag);
        }
        case  8: {
          if ("layout/activity_withdraw_log_0".equals(tag)) {
            return new ActivityWithdrawLogBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_withdraw_log is invalid. Received: " + tag);
        }
        case  9: {
          if ("layout/dialog_coin_0".equals(tag)) {
            return new DialogCoinBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_coin is invalid. Received: " + tag);
        }
        case  10: {
          if ("layout/dialog_double_succeed_coin_0".equals(tag)) {
            return new DialogDoubleSucceedCoinBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_double_succeed_coin is invalid. Received: " + tag);
        }
        case  11: {
          if ("layout/dialog_energy_succed_0".equals(tag)) {
            return new DialogEnergySuccedBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_energy_succed is invalid. Received: " + tag);
        }
        case  12: {
          if ("layout/dialog_first_subject_0".equals(tag)) {
            return new DialogFirstSubjectBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_first_subject is invalid. Received: " + tag);
        }
        case  13: {
          if ("layout/dialog_fresh_man_0".equals(tag)) {
            return new DialogFreshManBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_fresh_man is invalid. Received: " + tag);
        }
        case  14: {
          if ("layout/dialog_get_energy_0".equals(tag)) {
            return new DialogGetEnergyBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_get_energy is invalid. Received: " + tag);
        }
        case  15: {
          if ("layout/dialog_happy_redpack_0".equals(tag)) {
            return new DialogHappyRedpackBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_happy_redpack is invalid. Received: " + tag);
        }
        case  16: {
          if ("layout/dialog_relive_0".equals(tag)) {
            return new DialogReliveBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_relive is invalid. Received: " + tag);
        }
        case  17: {
          if ("layout/dialog_right_0".equals(tag)) {
            return new DialogRightBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_right is invalid. Received: " + tag);
        }
        case  18: {
          if ("layout/dialog_speed_succeed_0".equals(tag)) {
            return new DialogSpeedSucceedBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_speed_succeed is invalid. Received: " + tag);
        }
        case  19: {
          if ("layout/dialog_speed_withdraw_0".equals(tag)) {
            return new DialogSpeedWithdrawBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_speed_withdraw is invalid. Received: " + tag);
        }
        case  20: {
          if ("layout/dialog_wechat_login_0".equals(tag)) {
            return new DialogWechatLoginBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_wechat_login is invalid. Received: " + tag);
        }
        case  21: {
          if ("layout/dialog_with_change_0".equals(tag)) {
            return new DialogWithChangeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_with_change is invalid. Received: " + tag);
        }
        case  22: {
          if ("layout/dialog_withdraw_fail_0".equals(tag)) {
            return new DialogWithdrawFailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_withdraw_fail is invalid. Received: " + tag);
        }
        case  23: {
          if ("layout/dialog_withdraw_succeed_0".equals(tag)) {
            return new DialogWithdrawSucceedBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_withdraw_succeed is invalid. Received: " + tag);
        }
        case  24: {
          if ("layout/fragment_answer_finish_0".equals(tag)) {
            return new FragmentAnswerFinishBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_answer_finish is invalid. Received: " + tag);
        }
        case  25: {
          if ("layout/fragment_guess_0".equals(tag)) {
            return new FragmentGuessBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_guess is invalid. Received: " + tag);
        }
        case  26: {
          if ("layout/fragment_mine_0".equals(tag)) {
            return new FragmentMineBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_mine is invalid. Received: " + tag);
        }
        case  27: {
          if ("layout/fragment_question_answer_0".equals(tag)) {
            return new FragmentQuestionAnswerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_question_answer is invalid. Received: " + tag);
        }
        case  28: {
          if ("layout/fragment_task_0".equals(tag)) {
            return new FragmentTaskBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_task is invalid. Received: " + tag);
        }
        case  29: {
          if ("layout/fragment_test_0".equals(tag)) {
            return new FragmentTestBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_test is invalid. Received: " + tag);
        }
        case  30: {
          if ("layout/item_withdraw_log_0".equals(tag)) {
            return new ItemWithdrawLogBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_withdraw_log is invalid. Received: " + tag);
        }
        case  31: {
          if ("layout/main_tab_layout_0".equals(tag)) {
            return new MainTabLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for main_tab_layout is invalid. Received: " + tag);
        }
        case  32: {
          if ("layout/view_loading_network_0".equals(tag)) {
            return new ViewLoadingNetworkBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_loading_network is invalid. Received: " + tag);
        }
        case  33: {
          if ("layout/fragment_main_0".equals(tag)) {
            return new FragmentMainBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_main is invalid. Received: " + tag);
        }
        case  34: {
          if ("layout/activity_lean_word_0".equals(tag)) {
            return new ActivityLeanWordBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_lean_word is invalid. Received: " + tag);
        }
        case  35: {
          if ("layout/activity_lean_twopart_say_0".equals(tag)) {
            return new ActivityLeanTwopartSayBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_lean_twopart_say is invalid. Received: " + tag);
        }
        case  36: {
          if ("layout/activity_lean_char_0".equals(tag)) {
            return new ActivityLeanCharBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_lean_char is invalid. Received: " + tag);
        }
        case  37: {
          if ("layout/activity_statistics_0".equals(tag)) {
            return new ActivityStatisticsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_statistics is invalid. Received: " + tag);
        }
        case  38: {
          if ("layout/activity_word_detail_0".equals(tag)) {
            return new ActivityWordDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_word_detail is invalid. Received: " + tag);
        }
        case  39: {
          if ("layout/item_lean_word_small_0".equals(tag)) {
            return new ItemLeanWordSmallBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_lean_word_small is invalid. Received: " + tag);
        }
        case  40: {
          if ("layout/item_lean_twopart_say_0".equals(tag)) {
            return new ItemLeanTwopartSayBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_lean_twopart_say is invalid. Received: " + tag);
        }
      }
    }
    // Reached only for an unlisted layout id (index 0), since every listed index has a case that
    // either returns or throws.
    return null;
  }

  /**
   * Multi-root variant, taking the root views of one layout. It returns null for a null or empty
   * array and for any layout id it does not list. For a listed layout it only checks that the
   * first view carries a tag, throwing if not, and then still returns null, since no layout here
   * has a case in this overload.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // Checking the array before indexing keeps views[0] below from throwing NullPointerException
    // or ArrayIndexOutOfBoundsException.
    if(views == null || views.length == 0) {
      return null;
    }
    // Same lookup as the single-view overload; an unlisted layout returns null before any view is
    // read.
    int localizedLayoutId = layoutIdToIndex.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first root's tag is examined; later elements of the array are not read.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    // Every path that does not throw ends here, so callers receive null for every layout through
    // this overload.
    return null;
  }

  /**
   * Reverse of the tag checks in getDataBinder: turns a root view's tag string into the layout
   * resource id it names, with 0 meaning no match.
   */
  @Override
  public int getLayoutId(String tag) {
    // Returning before the lookup gives 0 for a null tag without even initializing TagLookup's
    // table.
    if (tag == null) {
      return 0;
    }
    // Example: layout/fragment_guess_0 yields R.layout.fragment_guess; a tag with another suffix
    // or for an unlisted layout yields null from the map, which the next line turns into 0, since
    // unboxing a null Integer would throw NullPointerException.
    Integer tmpVal = TagLookup.tagToLayoutId.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Example: 1 gives withdrawLog, 0 gives _all, and any other id gives null, because
   * SparseArray.get returns null for an absent key.
   */
  @Override
  public String convertBrIdToString(int localId) {
    String tmpVal = BrIdLookup.brIdToName.get(localId);
    return tmpVal;
  }

  /**
   * Each call creates a new list holding new mapper instances in a fixed order: the androidx base
   * adapters mapper first, then the commonlib module's mapper.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Capacity 2 matches the two entries added below; it is only an initial size.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.yzytmac.commonlib.DataBinderMapperImpl());
    return result;
  }

  /**
   * Holder class: its table is filled when the class is first initialized, which happens on the
   * first convertBrIdToString call rather than when DataBinderMapperImpl itself loads.
   */
  private static class BrIdLookup {
    static final SparseArray<String> brIdToName = new SparseArray<String>(2);
    static {
      // Changing either number here changes what convertBrIdToString reports for that id; any id
      // not put here is reported as null.
      brIdToName.put(0, "_all");
      brIdToName.put(1, "withdrawLog");
    }
  }

  /**
   * Holder class for the tag-to-layout table, initialized on the first getLayoutId call that
   * passes a non-null tag.
   */
  private static class TagLookup {
    /**
     * Keys must be exactly the strings the getDataBinder cases compare against; a key spelled
     * differently here would let getDataBinder accept a view whose tag getLayoutId still maps to
     * 0. The starting capacity of 32 is below the 40 entries, so with HashMap's default load
     * factor the map resizes while this block runs.
     */
    static final HashMap<String, Integer> tagToLayoutId = new HashMap<String, Integer>(32);
    static {
      // A repeated key would overwrite the earlier entry, leaving one layout id unreachable from
      // its tag through getLayoutId.
      tagToLayoutId.put("layout/activity_about_0", R.layout.activity_about);
      tagToLayoutId.put("layout/activity_explain_0", R.layout.activity_explain);
      tagToLayoutId.put("layout/activity_feed_back_0", R.layout.activity_feed_back);
      tagToLayoutId.put("layout/activity_main_0", R.layout.activity_main);
      tagToLayoutId.put("layout/activity_setting_0", R.layout.activity_setting);
      tagToLayoutId.put("layout/activity_splash_0", R.layout.activity_splash);
      tagToLayoutId.put("layout/activity_task_0", R.layout.activity_task);
      tagToLayoutId.put("layout/activity_withdraw_log_0", R.layout.activity_withdraw_log);
      tagToLayoutId.put("layout/dialog_coin_0", R.layout.dialog_coin);
      tagToLayoutId.put("layout/dialog_double_succeed_coin_0", R.layout.dialog_double_succeed_coin);
      tagToLayoutId.put("layout/dialog_energy_succed_0", R.layout.dialog_energy_succed);
      tagToLayoutId.put("layout/dialog_first_subject_0", R.layout.dialog_first_subject);
      tagToLayoutId.put("layout/dialog_fresh_man_0", R.layout.dialog_fresh_man);
      tagToLayoutId.put("layout/dialog_get_energy_0", R.layout.dialog_get_energy);
      tagToLayoutId.put("layout/dialog_happy_redpack_0", R.layout.dialog_happy_redpack);
      tagToLayoutId.put("layout/dialog_relive_0", R.layout.dialog_relive);
      tagToLayoutId.put("layout/dialog_right_0", R.layout.dialog_right);
      tagToLayoutId.put("layout/dialog_speed_succeed_0", R.layout.dialog_speed_succeed);
      tagToLayoutId.put("layout/dialog_speed_withdraw_0", R.layout.dialog_speed_withdraw);
      tagToLayoutId.put("layout/dialog_wechat_login_0", R.layout.dialog_wechat_login);
      tagToLayoutId.put("layout/dialog_with_change_0", R.layout.dialog_with_change);
      tagToLayoutId.put("layout/dialog_withdraw_fail_0", R.layout.dialog_withdraw_fail);
      tagToLayoutId.put("layout/dialog_withdraw_succeed_0", R.layout.dialog_withdraw_succeed);
      tagToLayoutId.put("layout/fragment_answer_finish_0", R.layout.fragment_answer_finish);
      tagToLayoutId.put("layout/fragment_guess_0", R.layout.fragment_guess);
      tagToLayoutId.put("layout/fragment_mine_0", R.layout.fragment_mine);
      tagToLayoutId.put("layout/fragment_question_answer_0", R.layout.fragment_question_answer);
      tagToLayoutId.put("layout/fragment_task_0", R.layout.fragment_task);
      tagToLayoutId.put("layout/fragment_test_0", R.layout.fragment_test);
      tagToLayoutId.put("layout/item_withdraw_log_0", R.layout.item_withdraw_log);
      tagToLayoutId.put("layout/main_tab_layout_0", R.layout.main_tab_layout);
      tagToLayoutId.put("layout/view_loading_network_0", R.layout.view_loading_network);
      tagToLayoutId.put("layout/fragment_main_0", R.layout.fragment_main);
      tagToLayoutId.put("layout/activity_lean_word_0", R.layout.activity_lean_word);
      tagToLayoutId.put("layout/activity_lean_twopart_say_0", R.layout.activity_lean_twopart_say);
      tagToLayoutId.put("layout/activity_lean_char_0", R.layout.activity_lean_char);
      tagToLayoutId.put("layout/activity_statistics_0", R.layout.activity_statistics);
      tagToLayoutId.put("layout/activity_word_detail_0", R.layout.activity_word_detail);
      tagToLayoutId.put("layout/item_lean_word_small_0", R.layout.item_lean_word_small);
      tagToLayoutId.put("layout/item_lean_twopart_say_0", R.layout.item_lean_twopart_say);
    }
  }
}
