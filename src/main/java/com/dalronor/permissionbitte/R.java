package com.dalronor.permissionbitte;

public final class R {
  private R() {}

  public static final class attr {
    private attr() {}

    public static final int font = 2130903310;

    public static final int fontProviderAuthority = 2130903313;

    public static final int fontProviderCerts = 2130903314;

    public static final int fontProviderFetchStrategy = 2130903315;

    public static final int fontProviderFetchTimeout = 2130903316;

    public static final int fontProviderPackage = 2130903317;

    public static final int fontProviderQuery = 2130903318;

    public static final int fontStyle = 2130903319;

    public static final int fontWeight = 2130903321;
  }

  public static final class bool {
    private bool() {}

    /** <p>
     *   Per-theme selectable boolean that indicates whether tabs should be embedded
     *   inside the action bar.
     *   <p><em>Must</em> be a boolean value, either "true" or "false".
     */
    public static final int abc_action_bar_embed_tabs = 2130968576;
  }

  public static final class color {
    private color() {}

    public static final int notification_action_color_filter = 2131034284;

    public static final int notification_icon_bg_color = 2131034285;

    public static final int ripple_material_light = 2131034297;

    public static final int secondary_text_default_material_light = 2131034299;
  }

  public static final class dimen {
    private dimen() {}

    public static final int compat_button_inset_horizontal_material = 2131099760;

    public static final int compat_button_inset_vertical_material = 2131099761;

    public static final int compat_button_padding_horizontal_material = 2131099762;

    public static final int compat_button_padding_vertical_material = 2131099763;

    public static final int compat_control_corner_material = 2131099764;

    public static final int notification_action_icon_size = 2131099884;

    public static final int notification_action_text_size = 2131099885;

    public static final int notification_big_circle_margin = 2131099886;

    public static final int notification_content_margin_start = 2131099887;

    public static final int notification_large_icon_height = 2131099888;

    public static final int notification_large_icon_width = 2131099889;

    public static final int notification_main_column_padding_top = 2131099890;

    public static final int notification_media_narrow_margin = 2131099891;

    public static final int notification_right_icon_size = 2131099892;

    public static final int notification_right_side_padding_top = 2131099893;

    public static final int notification_small_icon_background_padding = 2131099894;

    public static final int notification_small_icon_size_as_large = 2131099895;

    public static final int notification_subtext_size = 2131099896;

    public static final int notification_top_pad = 2131099898;

    public static final int notification_top_pad_large_text = 2131099899;
  }

  public static final class drawable {
    private drawable() {}

    public static final int notification_action_background = 2131166837;

    public static final int notification_bg = 2131166838;

    public static final int notification_bg_low = 2131166839;

    public static final int notification_bg_low_normal = 2131166840;

    public static final int notification_bg_low_pressed = 2131166841;

    public static final int notification_bg_normal = 2131166842;

    public static final int notification_bg_normal_pressed = 2131166843;

    public static final int notification_icon_background = 2131166844;

    public static final int notification_template_icon_bg = 2131166845;

    public static final int notification_template_icon_low_bg = 2131166846;

    public static final int notification_tile_bg = 2131166847;

    public static final int notify_panel_notification_icon_bg = 2131166849;
  }

  public static final class id {
    private id() {}

    public static final int action_container = 2131230736;

    public static final int action_divider = 2131230738;

    public static final int action_image = 2131230739;

    public static final int action_text = 2131230746;

    public static final int actions = 2131230747;

    public static final int async = 2131230802;

    public static final int blocking = 2131230815;

    public static final int chronometer = 2131230861;

    public static final int forever = 2131231012;

    public static final int icon = 2131231045;

    public static final int icon_group = 2131231046;

    public static final int info = 2131231051;

    public static final int italic = 2131231058;

    public static final int line1 = 2131231070;

    public static final int line3 = 2131231071;

    public static final int normal = 2131231137;

    public static final int notification_background = 2131231143;

    public static final int notification_main_column = 2131231144;

    public static final int notification_main_column_container = 2131231145;

    public static final int right_icon = 2131231233;

    public static final int right_side = 2131231234;

    public static final int text = 2131231327;

    public static final int text2 = 2131231328;

    public static final int time = 2131231340;

    public static final int title = 2131231341;
  }

  public static final class integer {
    private integer() {}

    public static final int status_bar_notification_info_maxnum = 2131296273;
  }

  public static final class layout {
    private layout() {}

    public static final int notification_action = 2131427473;

    public static final int notification_action_tombstone = 2131427474;

    public static final int notification_template_custom_big = 2131427481;

    public static final int notification_template_icon_group = 2131427482;

    public static final int notification_template_part_chronometer = 2131427486;

    public static final int notification_template_part_time = 2131427487;
  }

  public static final class string {
    private string() {}

    public static final int app_name = 2131624035;

    public static final int status_bar_notification_info_overflow = 2131624391;
  }

  public static final class style {
    private style() {}

    /** Compatibility Styles
 <eat-comment />
     */
    public static final int TextAppearance_Compat_Notification = 2131689793;

    public static final int TextAppearance_Compat_Notification_Info = 2131689794;

    public static final int TextAppearance_Compat_Notification_Line2 = 2131689796;

    public static final int TextAppearance_Compat_Notification_Time = 2131689799;

    public static final int TextAppearance_Compat_Notification_Title = 2131689801;

    public static final int Widget_Compat_NotificationActionContainer = 2131689973;

    public static final int Widget_Compat_NotificationActionText = 2131689974;
  }

  public static final class styleable {
    private styleable() {}

    /** Attributes that can be used with a FontFamily.
       <p>Includes the following attributes:</p>
       <table>
       <colgroup align="left" />
       <colgroup align="left" />
       <tr><th>Attribute</th><th>Description</th></tr>
       <tr><td><code>{@link #FontFamily_fontProviderAuthority com.dalronor.permissionbitte:fontProviderAuthority}</code></td><td></td></tr>
       <tr><td><code>{@link #FontFamily_fontProviderCerts com.dalronor.permissionbitte:fontProviderCerts}</code></td><td></td></tr>
       <tr><td><code>{@link #FontFamily_fontProviderFetchStrategy com.dalronor.permissionbitte:fontProviderFetchStrategy}</code></td><td></td></tr>
       <tr><td><code>{@link #FontFamily_fontProviderFetchTimeout com.dalronor.permissionbitte:fontProviderFetchTimeout}</code></td><td></td></tr>
       <tr><td><code>{@link #FontFamily_fontProviderPackage com.dalronor.permissionbitte:fontProviderPackage}</code></td><td></td></tr>
       <tr><td><code>{@link #FontFamily_fontProviderQuery com.dalronor.permissionbitte:fontProviderQuery}</code></td><td></td></tr>
       </table>
       @see #FontFamily_fontProviderAuthority
       @see #FontFamily_fontProviderCerts
       @see #FontFamily_fontProviderFetchStrategy
       @see #FontFamily_fontProviderFetchTimeout
       @see #FontFamily_fontProviderPackage
       @see #FontFamily_fontProviderQuery
     */
    public static final int[] FontFamily = {
      2130903313, 2130903314, 2130903315, 2130903316,
      2130903317, 2130903318
    };

    /**
      <p>This symbol is the offset where the {@link com.dalronor.permissionbitte.R.attr#fontProviderAuthority}
      attribute's value can be found in the {@link #FontFamily} array.


      <p>Must refer to a string value

      @attr ref com.dalronor.permissionbitte.R.attr#fontProviderAuthority
     */
    public static final int FontFamily_fontProviderAuthority = 0;

    /**
      <p>This symbol is the offset where the {@link com.dalronor.permissionbitte.R.attr#fontProviderCerts}
      attribute's value can be found in the {@link #FontFamily} array.


      <p>Must refer to an array resource value

      @attr ref com.dalronor.permissionbitte.R.attr#fontProviderCerts
     */
    public static final int FontFamily_fontProviderCerts = 1;

    /**
      <p>This symbol is the offset where the {@link com.dalronor.permissionbitte.R.attr#fontProviderFetchStrategy}
      attribute's value can be found in the {@link #FontFamily} array.


      <p>Must refer to an integer (reference to a color, or arithmetic type) value

      @attr ref com.dalronor.permissionbitte.R.attr#fontProviderFetchStrategy
     */
    public static final int FontFamily_fontProviderFetchStrategy = 2;

    /**
      <p>This symbol is the offset where the {@link com.dalronor.permissionbitte.R.attr#fontProviderFetchTimeout}
      attribute's value can be found in the {@link #FontFamily} array.


      <p>Must refer to an integer (reference to a color, or arithmetic type) value

      @attr ref com.dalronor.permissionbitte.R.attr#fontProviderFetchTimeout
     */
    public static final int FontFamily_fontProviderFetchTimeout = 3;

    /**
      <p>This symbol is the offset where the {@link com.dalronor.permissionbitte.R.attr#fontProviderPackage}
      attribute's value can be found in the {@link #FontFamily} array.


      <p>Must refer to a string value

      @attr ref com.dalronor.permissionbitte.R.attr#fontProviderPackage
     */
    public static final int FontFamily_fontProviderPackage = 4;

    /**
      <p>This symbol is the offset where the {@link com.dalronor.permissionbitte.R.attr#fontProviderQuery}
      attribute's value can be found in the {@link #FontFamily} array.


      <p>Must refer to a string value

      @attr ref com.dalronor.permissionbitte.R.attr#fontProviderQuery
     */
    public static final int FontFamily_fontProviderQuery = 5;

    /** Attributes that can be used with a FontFamilyFont.
       <p>Includes the following attributes:</p>
       <table>
       <colgroup align="left" />
       <colgroup align="left" />
       <tr><th>Attribute</th><th>Description</th></tr>
       <tr><td><code>{@link #FontFamilyFont_android_font android:font}</code></td><td>The reference to the downloadable font.</td></tr>
       <tr><td><code>{@link #FontFamilyFont_android_fontStyle android:fontStyle}</code></td><td>The style of the given font file.</td></tr>
       <tr><td><code>{@link #FontFamilyFont_android_fontVariationSettings android:fontVariationSettings}</code></td><td>The variation settings to be applied to the font.</td></tr>
       <tr><td><code>{@link #FontFamilyFont_android_fontWeight android:fontWeight}</code></td><td>The weight of the given font file.</td></tr>
       <tr><td><code>{@link #FontFamilyFont_android_ttcIndex android:ttcIndex}</code></td><td>The index of the font in the tt/otc.</td></tr>
       <tr><td><code>{@link #FontFamilyFont_font com.dalronor.permissionbitte:font}</code></td><td>The reference to the downloadable font.</td></tr>
       <tr><td><code>{@link #FontFamilyFont_fontStyle com.dalronor.permissionbitte:fontStyle}</code></td><td>The style of the given font file.</td></tr>
       <tr><td><code>{@link #FontFamilyFont_fontVariationSettings com.dalronor.permissionbitte:fontVariationSettings}</code></td><td>The variation settings to be applied to the font.</td></tr>
       <tr><td><code>{@link #FontFamilyFont_fontWeight com.dalronor.permissionbitte:fontWeight}</code></td><td>The weight of the given font file.</td></tr>
       <tr><td><code>{@link #FontFamilyFont_ttcIndex com.dalronor.permissionbitte:ttcIndex}</code></td><td>The index of the font in the tt/otc.</td></tr>
       </table>
       @see #FontFamilyFont_android_font
       @see #FontFamilyFont_android_fontStyle
       @see #FontFamilyFont_android_fontVariationSettings
       @see #FontFamilyFont_android_fontWeight
       @see #FontFamilyFont_android_ttcIndex
       @see #FontFamilyFont_font
       @see #FontFamilyFont_fontStyle
       @see #FontFamilyFont_fontVariationSettings
       @see #FontFamilyFont_fontWeight
       @see #FontFamilyFont_ttcIndex
     */
    public static final int[] FontFamilyFont = {
      16844082, 16844083, 16844095, 16844143,
      16844144, 2130903310, 2130903319, 2130903320,
      2130903321, 2130903664
    };

    /**
      <p>This symbol is the offset where the {@link android.R.attr#font}
      attribute's value can be found in the {@link #FontFamilyFont} array.


      <p>Must refer to a resource identifier

      @attr name android:font
     */
    public static final int FontFamilyFont_android_font = 0;

    /**
      <p>This symbol is the offset where the {@link android.R.attr#fontStyle}
      attribute's value can be found in the {@link #FontFamilyFont} array.


      <p>May be one of the following constant values.</p>
      <table>
      <colgroup align="left" />
      <colgroup align="left" />
      <tr><th>Constant</th><th>Value</th><th>Description</th></tr>
      <tr><td><code>normal</code></td><td>0</td><td></td></tr>
      <tr><td><code>italic</code></td><td>1</td><td></td></tr>
      </table>

      @attr name android:fontStyle
     */
    public static final int FontFamilyFont_android_fontStyle = 2;

    /**
      <p>This symbol is the offset where the {@link android.R.attr#fontVariationSettings}
      attribute's value can be found in the {@link #FontFamilyFont} array.

      @attr name android:fontVariationSettings
     */
    public static final int FontFamilyFont_android_fontVariationSettings = 4;

    /**
      <p>This symbol is the offset where the {@link android.R.attr#fontWeight}
      attribute's value can be found in the {@link #FontFamilyFont} array.


      <p>Must be an integer between 1 and 1000.

      @attr name android:fontWeight
     */
    public static final int FontFamilyFont_android_fontWeight = 1;

    /**
      <p>This symbol is the offset where the {@link android.R.attr#ttcIndex}
      attribute's value can be found in the {@link #FontFamilyFont} array.


      <p>Must be an integer value, such as "100".

      @attr name android:ttcIndex
     */
    public static final int FontFamilyFont_android_ttcIndex = 3;

    /**
      <p>This symbol is the offset where the {@link com.dalronor.permissionbitte.R.attr#font}
      attribute's value can be found in the {@link #FontFamilyFont} array.


      <p>Must refer to a resource identifier

      @attr ref com.dalronor.permissionbitte.R.attr#font
     */
    public static final int FontFamilyFont_font = 5;

    /**
      <p>This symbol is the offset where the {@link com.dalronor.permissionbitte.R.attr#fontStyle}
      attribute's value can be found in the {@link #FontFamilyFont} array.


      <p>Must be one of the following constant values.</p>
      <table>
      <colgroup align="left" />
      <colgroup align="left" />
      <tr><th>Constant</th><th>Value</th><th>Description</th></tr>
      <tr><td>normal</td><td>0</td><td></td></tr>
      <tr><td>italic</td><td>1</td><td></td></tr>
      </table>

      @attr ref com.dalronor.permissionbitte.R.attr#fontStyle
     */
    public static final int FontFamilyFont_fontStyle = 6;

    /**
      <p>This symbol is the offset where the {@link com.dalronor.permissionbitte.R.attr#fontVariationSettings}
      attribute's value can be found in the {@link #FontFamilyFont} array.


      <p>Must be a string validate the <code>font-variation-settings</code> CSS property syntax.

      @attr ref com.dalronor.permissionbitte.R.attr#fontVariationSettings
     */
    public static final int FontFamilyFont_fontVariationSettings = 7;

    /**
      <p>This symbol is the offset where the {@link com.dalronor.permissionbitte.R.attr#fontWeight}
      attribute's value can be found in the {@link #FontFamilyFont} array.


      <p>Must be an integer between 1 and 1000.

      @attr ref com.dalronor.permissionbitte.R.attr#fontWeight
     */
    public static final int FontFamilyFont_fontWeight = 8;

    /**
      <p>This symbol is the offset where the {@link com.dalronor.permissionbitte.R.attr#ttcIndex}
      attribute's value can be found in the {@link #FontFamilyFont} array.


      <p>Must be an integer value, such as "100".

      @attr ref com.dalronor.permissionbitte.R.attr#ttcIndex
     */
    public static final int FontFamilyFont_ttcIndex = 9;
  }
}
