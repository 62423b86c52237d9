/*
 * Handles clicks on a conversion settings screen. The type fixed at construction either finishes
 * the ConvertParameter screen or selects one of three button groups: output format, quality, or
 * resolution and aspect ratio. For a group, every button is first repainted with the unselected
 * text color and tint, then only the clicked button is highlighted. Its label is shown in the
 * group's text view, and the choice is written to static OutputSettings fields: extension,
 * quality, or width and height. Because those fields are static, a choice outlives the handler and
 * every instance shares it.
 */
package ui;

import android.content.res.ColorStateList;
import android.view.View;
import android.widget.Button;

import valvidor.videotomp3converter.mediaconverter.vidcon.ConvertParameter;

import androidx.core.content.ContextCompat;
import media.OutputSettings;
import helpers.ColorTints;

public final class ClickHandler implements View.OnClickListener {
  /**
   * Screen that owns every button and label this handler repaints; it also supplies the resources,
   * the Context for ContextCompat, and sourceInfo with the source width and height.
   */
  public final ConvertParameter parameter;
  /**
   * Selects the onClick branch: 0 finishes the screen, 1 is the format group, 2 is the quality
   * group, and any other value is the resolution and ratio group. A handler set on a button must
   * carry that button's group type; otherwise its click resets the wrong group and then matches no
   * id.
   */
  public final int type;

  public ClickHandler(ConvertParameter parameter, int i) {
    this.type = i;
    this.parameter = parameter;
  }

  /**
   * Marks one format button as selected: it gets the selected text color and tint, formatText
   * shows the label, and the extension goes into static OutputSettings.extension. It does not
   * unselect an earlier choice by itself, so the caller must reset the other format buttons first;
   * in onClick only the format branch calls it.
   */
  public void applyButtonStyle(Button button, int textColor, int backgroundColor, String text, String constant) {
    button.setTextColor(textColor);
    button.setBackgroundTintList(ColorStateList.valueOf(backgroundColor));
    parameter.formatText.setText(text);
    OutputSettings.extension = constant;
  }

  @Override // android.view.View.OnClickListener
  public final void onClick(View view) {
    switch (this.type) {
      case 0:
        // Type 0 ignores which view was clicked and only calls finish() on the screen.
        this.parameter.finish();
        return;

      // Format group: only the eight format buttons are touched here; quality and resolution
      // buttons keep their current look.
      case 1:
        ConvertParameter convertParameter = this.parameter;
        // Unselected look for the format group. The text color comes from resources and the tint
        // from ContextCompat, and all eight buttons get both before the clicked one is restyled,
        // so an earlier selection never stays highlighted.
        int color = convertParameter.getResources().getColor(2131099693);
        int ttrbtn_def_bg_color = ContextCompat.getColor(convertParameter, 2131100536);
        convertParameter.mp4Button.setTextColor(color);
        convertParameter.mpgButton.setTextColor(color);
        convertParameter.movButton.setTextColor(color);
        convertParameter.aviButton.setTextColor(color);
        convertParameter.mkvButton.setTextColor(color);
        convertParameter.flvButton.setTextColor(color);
        convertParameter.wmvButton.setTextColor(color);
        convertParameter.vobButton.setTextColor(color);
        convertParameter.mp4Button.setBackgroundTintList(ColorStateList.valueOf(ttrbtn_def_bg_color));
        convertParameter.mpgButton.setBackgroundTintList(ColorStateList.valueOf(ttrbtn_def_bg_color));
        convertParameter.movButton.setBackgroundTintList(ColorStateList.valueOf(ttrbtn_def_bg_color));
        convertParameter.aviButton.setBackgroundTintList(ColorStateList.valueOf(ttrbtn_def_bg_color));
        convertParameter.mkvButton.setBackgroundTintList(ColorStateList.valueOf(ttrbtn_def_bg_color));
        convertParameter.flvButton.setBackgroundTintList(ColorStateList.valueOf(ttrbtn_def_bg_color));
        convertParameter.wmvButton.setBackgroundTintList(ColorStateList.valueOf(ttrbtn_def_bg_color));
        convertParameter.vobButton.setBackgroundTintList(ColorStateList.valueOf(ttrbtn_def_bg_color));

        // The selected background comes through ContextCompat. The selected text color reads the id
        // that ttrbtn_def_bg_color uses, but straight from resources rather than through the
        // theme.
        int sel_btn_bg_col = ContextCompat.getColor(convertParameter, 2131100532);
        int color2 = convertParameter.getResources().getColor(2131100536);

        // The clicked view id is compared with each format button in turn, and the first match
        // goes through applyButtonStyle; e.g. the MOV button sets the label MOV and the extension
        // .mov. An id that matches none leaves all eight buttons unselected and
        // OutputSettings.extension at its previous value.
        if (view.getId() == 2131361958) {
          applyButtonStyle(convertParameter.mp4Button, color2, sel_btn_bg_col, "MP4", ".mp4");
        } else if (view.getId() == 2131361959) {
          applyButtonStyle(convertParameter.mpgButton, color2, sel_btn_bg_col, "MPG", ".mpg");
        } else if (view.getId() == 2131361956) {
          applyButtonStyle(convertParameter.movButton, color2, sel_btn_bg_col, "MOV", ".mov");
        } else if (view.getId() == 2131361944) {
          applyButtonStyle(convertParameter.aviButton, color2, sel_btn_bg_col, "AVI", ".avi");
        } else if (view.getId() == 2131361955) {
          applyButtonStyle(convertParameter.mkvButton, color2, sel_btn_bg_col, "MKV", ".mkv");
        } else if (view.getId() == 2131361949) {
          applyButtonStyle(convertParameter.flvButton, color2, sel_btn_bg_col, "FLV", ".flv");
        } else if (view.getId() == 2131361969) {
          applyButtonStyle(convertParameter.wmvButton, color2, sel_btn_bg_col, "WMV", ".wmv");
        } else if (view.getId() == 2131361968) {
          applyButtonStyle(convertParameter.vobButton, color2, sel_btn_bg_col, "VOB", ".vob");
        }
        return;
      case 2:
        // Quality group: the same reset-then-highlight order as the format group, applied to the
        // six quality buttons.
        ConvertParameter convertParameter2 = this.parameter;
        ColorTints.applyTextColor(convertParameter2, 2131099693, this.parameter.veryHighButton);

        ColorTints.applyTextColor(convertParameter2, 2131099693, this.parameter.highButton);

        ColorTints.applyTextColor(convertParameter2, 2131099693, this.parameter.mediumButton);

        ColorTints.applyTextColor(convertParameter2, 2131099693, this.parameter.lowButton);

        ColorTints.applyTextColor(convertParameter2, 2131099693, this.parameter.veryLowButton);

        // The last quality button's text color is read from resources directly, while the other
        // five go through ColorTints.applyTextColor with the same color id; a new quality button
        // can follow either pattern only if both give the same color.
        convertParameter2.extremelyLowButton.setTextColor(convertParameter2.getResources().getColor(2131099693));
        int ttrbtn_def_bg_color2 = ContextCompat.getColor(convertParameter2, 2131100536);
        convertParameter2.veryHighButton.setBackgroundTintList(ColorStateList.valueOf(ttrbtn_def_bg_color2));
        convertParameter2.highButton.setBackgroundTintList(ColorStateList.valueOf(ttrbtn_def_bg_color2));
        convertParameter2.mediumButton.setBackgroundTintList(ColorStateList.valueOf(ttrbtn_def_bg_color2));
        convertParameter2.lowButton.setBackgroundTintList(ColorStateList.valueOf(ttrbtn_def_bg_color2));
        convertParameter2.veryLowButton.setBackgroundTintList(ColorStateList.valueOf(ttrbtn_def_bg_color2));
        convertParameter2.extremelyLowButton.setBackgroundTintList(ColorStateList.valueOf(ttrbtn_def_bg_color2));
        // The selected tint is read once, before the id checks, and shared by whichever branch
        // matches.
        int sel_btn_bg_col2 = ContextCompat.getColor(convertParameter2, 2131100532);

        // Each quality button stores an integer in OutputSettings.quality, counting down from 5
        // for Very High to 0 for Extremely Low, and qualityText gets the button's plain name. An
        // unmatched id leaves all six buttons unselected and the stored quality unchanged.
        if (view.getId() == 2131361966) {
          ConvertParameter convertParameter3 = this.parameter;
          ColorTints.applyTextColor(convertParameter3, 2131100536, this.parameter.veryHighButton);
          convertParameter2.veryHighButton.setBackgroundTintList(ColorStateList.valueOf(sel_btn_bg_col2));
          convertParameter2.qualityText.setText("Very High");
          OutputSettings.quality = 5;
        } else if (view.getId() == 2131361952) {
          ConvertParameter convertParameter4 = this.parameter;
          ColorTints.applyTextColor(convertParameter4, 2131100536, this.parameter.highButton);
          convertParameter2.qualityText.setText("High");
          convertParameter2.highButton.setBackgroundTintList(ColorStateList.valueOf(sel_btn_bg_col2));
          OutputSettings.quality = 4;
        } else if (view.getId() == 2131361954) {
          ConvertParameter convertParameter5 = this.parameter;
          ColorTints.applyTextColor(convertParameter5, 2131100536, this.parameter.mediumButton);
          convertParameter2.mediumButton.setBackgroundTintList(ColorStateList.valueOf(sel_btn_bg_col2));
          convertParameter2.qualityText.setText("Medium");
          OutputSettings.quality = 3;
        } else if (view.getId() == 2131361953) {
          ConvertParameter convertParameter6 = this.parameter;
          ColorTints.applyTextColor(convertParameter6, 2131100536, this.parameter.lowButton);
          convertParameter2.lowButton.setBackgroundTintList(ColorStateList.valueOf(sel_btn_bg_col2));
          convertParameter2.qualityText.setText("Low");
          OutputSettings.quality = 2;
        } else if (view.getId() == 2131361967) {
          ConvertParameter convertParameter7 = this.parameter;
          ColorTints.applyTextColor(convertParameter7, 2131100536, this.parameter.veryLowButton);
          convertParameter2.veryLowButton.setBackgroundTintList(ColorStateList.valueOf(sel_btn_bg_col2));
          convertParameter2.qualityText.setText("Very Low");
          OutputSettings.quality = 1;
        } else if (view.getId() == 2131361948) {
          ConvertParameter convertParameter8 = this.parameter;
          ColorTints.applyTextColor(convertParameter8, 2131100536, this.parameter.extremelyLowButton);
          convertParameter2.extremelyLowButton.setBackgroundTintList(ColorStateList.valueOf(sel_btn_bg_col2));
          convertParameter2.qualityText.setText("Extremely Low");
          // Zero is a real stored value here, the lowest of the six, not a sign that nothing was
          // chosen.
          OutputSettings.quality = 0;
        }
        return;
      default:
        // Resolution and aspect-ratio group. Both the selected and the unselected tint come from
        // ContextCompat up front, and all 25 buttons get the unselected text color and tint before
        // the clicked one is handled, so only one button of the group ever shows as selected.
        ConvertParameter convertParameter9 = this.parameter;
        int sel_btn_bg_col3 = ContextCompat.getColor(convertParameter9, 2131100532);
        int ttrbtn_def_bg_color3 = ContextCompat.getColor(convertParameter9, 2131100536);
        ColorTints.applyTextColor(convertParameter9, 2131099693, convertParameter9.originalButton);

        ColorTints.applyTextColor(convertParameter9, 2131099693, convertParameter9.res2160pButton);

        ColorTints.applyTextColor(convertParameter9, 2131099693, convertParameter9.res1440pButton);

        ColorTints.applyTextColor(convertParameter9, 2131099693, convertParameter9.res1200pButton);

        ColorTints.applyTextColor(convertParameter9, 2131099693, convertParameter9.res1080pButton);

        ColorTints.applyTextColor(convertParameter9, 2131099693, convertParameter9.res960pButton);

        ColorTints.applyTextColor(convertParameter9, 2131099693, convertParameter9.res720pButton);

        ColorTints.applyTextColor(convertParameter9, 2131099693, convertParameter9.res640pButton);

        ColorTints.applyTextColor(convertParameter9, 2131099693, convertParameter9.res480pButton);

        ColorTints.applyTextColor(convertParameter9, 2131099693, convertParameter9.res360pButton);

        ColorTints.applyTextColor(convertParameter9, 2131099693, convertParameter9.res320pButton);

        ColorTints.applyTextColor(convertParameter9, 2131099693, convertParameter9.res240pButton);

        ColorTints.applyTextColor(convertParameter9, 2131099693, convertParameter9.res144pButton);

        ColorTints.applyTextColor(convertParameter9, 2131099693, convertParameter9.res3840x2160Button);

        ColorTints.applyTextColor(convertParameter9, 2131099693, convertParameter9.res2560x1440Button);

        ColorTints.applyTextColor(convertParameter9, 2131099693, convertParameter9.res1920x1080Button);

        ColorTints.applyTextColor(convertParameter9, 2131099693, convertParameter9.res1280x720Button);

        ColorTints.applyTextColor(convertParameter9, 2131099693, convertParameter9.res854x480Button);

        ColorTints.applyTextColor(convertParameter9, 2131099693, convertParameter9.res640x360Button);

        ColorTints.applyTextColor(convertParameter9, 2131099693, convertParameter9.res426x240Button);

        ColorTints.applyTextColor(convertParameter9, 2131099693, convertParameter9.ratio9x16Button);

        ColorTints.applyTextColor(convertParameter9, 2131099693, convertParameter9.ratio4x5Button);

        ColorTints.applyTextColor(convertParameter9, 2131099693, convertParameter9.ratio1x1Button);

        ColorTints.applyTextColor(convertParameter9, 2131099693, convertParameter9.ratio16x9Button);

        ColorTints.applyTextColor(convertParameter9, 2131099693, convertParameter9.ratio4x3Button);

        convertParameter9.originalButton.setBackgroundTintList(ColorStateList.valueOf(ttrbtn_def_bg_color3));
        convertParameter9.res2160pButton.setBackgroundTintList(ColorStateList.valueOf(ttrbtn_def_bg_color3));
        convertParameter9.res1440pButton.setBackgroundTintList(ColorStateList.valueOf(ttrbtn_def_bg_color3));
        convertParameter9.res1200pButton.setBackgroundTintList(ColorStateList.valueOf(ttrbtn_def_bg_color3));
        convertParameter9.res1080pButton.setBackgroundTintList(ColorStateList.valueOf(ttrbtn_def_bg_color3));
        convertParameter9.res960pButton.setBackgroundTintList(ColorStateList.valueOf(ttrbtn_def_bg_color3));
        convertParameter9.res720pButton.setBackgroundTintList(ColorStateList.valueOf(ttrbtn_def_bg_color3));
        convertParameter9.res640pButton.setBackgroundTintList(ColorStateList.valueOf(ttrbtn_def_bg_color3));
        convertParameter9.res480pButton.setBackgroundTintList(ColorStateList.valueOf(ttrbtn_def_bg_color3));
        convertParameter9.res360pButton.setBackgroundTintList(ColorStateList.valueOf(ttrbtn_def_bg_color3));
        convertParameter9.res320pButton.setBackgroundTintList(ColorStateList.valueOf(ttrbtn_def_bg_color3));
        convertParameter9.res240pButton.setBackgroundTintList(ColorStateList.valueOf(ttrbtn_def_bg_color3));
        convertParameter9.res144pButton.setBackgroundTintList(ColorStateList.valueOf(ttrbtn_def_bg_color3));
        convertParameter9.res3840x2160Button.setBackgroundTintList(ColorStateList.valueOf(ttrbtn_def_bg_color3));
        convertParameter9.res2560x1440Button.setBackgroundTintList(ColorStateList.valueOf(ttrbtn_def_bg_color3));
        convertParameter9.res1920x1080Button.setBackgroundTintList(ColorStateList.valueOf(ttrbtn_def_bg_color3));
        convertParameter9.res1280x720Button.setBackgroundTintList(ColorStateList.valueOf(ttrbtn_def_bg_color3));
        convertParameter9.res854x480Button.setBackgroundTintList(ColorStateList.valueOf(ttrbtn_def_bg_color3));
        convertParameter9.res640x360Button.setBackgroundTintList(ColorStateList.valueOf(ttrbtn_def_bg_color3));
        convertParameter9.res426x240Button.setBackgroundTintList(ColorStateList.valueOf(ttrbtn_def_bg_color3));
        convertParameter9.ratio9x16Button.setBackgroundTintList(ColorStateList.valueOf(ttrbtn_def_bg_color3));
        convertParameter9.ratio4x5Button.setBackgroundTintList(ColorStateList.valueOf(ttrbtn_def_bg_color3));
        convertParameter9.ratio1x1Button.setBackgroundTintList(ColorStateList.valueOf(ttrbtn_def_bg_color3));
        convertParameter9.ratio16x9Button.setBackgroundTintList(ColorStateList.valueOf(ttrbtn_def_bg_color3));
        convertParameter9.ratio4x3Button.setBackgroundTintList(ColorStateList.valueOf(ttrbtn_def_bg_color3));

        // The view id is matched in three nested switches. The first handles the original button
        // and the single-number presets, the second (from the first default) the five aspect
        // ratios, and the third (from the second default) the fixed width-by-height presets. Case
        // labels run in ascending id order, not by size, so 144p sits between 1200p and 1440p.
        switch (view.getId()) {
          case 2131361960:
            ConvertParameter convertParameter10 = this.parameter;
            ColorTints.applyTextColor(convertParameter10, 2131100536, convertParameter10.originalButton);

            convertParameter10.originalButton.setBackgroundTintList(ColorStateList.valueOf(sel_btn_bg_col3));
            convertParameter10.resolutionText.setText("Original");
            // Original copies the source dimensions from sourceInfo unchanged, e.g. a 1920x1080
            // source gives width 1920 and height 1080.
            OutputSettings.width = convertParameter10.sourceInfo.width;
            OutputSettings.height = convertParameter10.sourceInfo.height;
            return;
          case 2131361931:
            ConvertParameter convertParameter11 = this.parameter;
            ColorTints.applyTextColor(convertParameter11, 2131100536, convertParameter11.res1080pButton);

            convertParameter11.res1080pButton.setBackgroundTintList(ColorStateList.valueOf(sel_btn_bg_col3));
            convertParameter11.resolutionText.setText("1080p");
            // Single-number presets store the preset number as OutputSettings.width and take the
            // height from ConvertParameter.scaledHeight, called with the source height, the source
            // width and the preset, in that order. Every preset case from 1200p to 960p below
            // follows this same pattern with its own number.
            int L = ConvertParameter.scaledHeight(convertParameter11.sourceInfo.height, convertParameter11.sourceInfo.width, 1080);
            OutputSettings.width = 1080;
            OutputSettings.height = L;
            return;
          case 2131361932:
            ConvertParameter convertParameter12 = this.parameter;
            ColorTints.applyTextColor(convertParameter12, 2131100536, convertParameter12.res1200pButton);

            convertParameter12.res1200pButton.setBackgroundTintList(ColorStateList.valueOf(sel_btn_bg_col3));
            convertParameter12.resolutionText.setText("1200p");
            int L2 = ConvertParameter.scaledHeight(convertParameter12.sourceInfo.height, convertParameter12.sourceInfo.width, 1200);
            OutputSettings.width = 1200;
            OutputSettings.height = L2;
            return;
          case 2131361933:
            ConvertParameter convertParameter34 = this.parameter;
            ColorTints.applyTextColor(convertParameter34, 2131100536, convertParameter34.res144pButton);

            convertParameter34.res144pButton.setBackgroundTintList(ColorStateList.valueOf(sel_btn_bg_col3));
            convertParameter34.resolutionText.setText("144p");
            // The 144p case is the same pattern with 144; its place among the cases follows its
            // view id, not its size.
            int L12 = ConvertParameter.scaledHeight(convertParameter34.sourceInfo.height, convertParameter34.sourceInfo.width, 144);
            OutputSettings.width = 144;
            OutputSettings.height = L12;
            return;
          case 2131361934:
            ConvertParameter convertParameter13 = this.parameter;
            ColorTints.applyTextColor(convertParameter13, 2131100536, convertParameter13.res1440pButton);

            convertParameter13.res1440pButton.setBackgroundTintList(ColorStateList.valueOf(sel_btn_bg_col3));
            convertParameter13.resolutionText.setText("1440p");
            int L3 = ConvertParameter.scaledHeight(convertParameter13.sourceInfo.height, convertParameter13.sourceInfo.width, 1440);
            OutputSettings.width = 1440;
            OutputSettings.height = L3;
            return;
          case 2131361935:
            ConvertParameter convertParameter14 = this.parameter;
            ColorTints.applyTextColor(convertParameter14, 2131100536, convertParameter14.res2160pButton);

            convertParameter14.res2160pButton.setBackgroundTintList(ColorStateList.valueOf(sel_btn_bg_col3));
            convertParameter14.resolutionText.setText("2160p");
            int L4 = ConvertParameter.scaledHeight(convertParameter14.sourceInfo.height, convertParameter14.sourceInfo.width, 2160);
            OutputSettings.width = 2160;
            OutputSettings.height = L4;
            return;
          case 2131361936:
            ConvertParameter convertParameter15 = this.parameter;
            ColorTints.applyTextColor(convertParameter15, 2131100536, convertParameter15.res240pButton);

            convertParameter15.res240pButton.setBackgroundTintList(ColorStateList.valueOf(sel_btn_bg_col3));
            convertParameter15.resolutionText.setText("240p");
            int L5 = ConvertParameter.scaledHeight(convertParameter15.sourceInfo.height, convertParameter15.sourceInfo.width, 240);
            OutputSettings.width = 240;
            OutputSettings.height = L5;
            return;
          case 2131361937:
            ConvertParameter convertParameter16 = this.parameter;
            ColorTints.applyTextColor(convertParameter16, 2131100536, convertParameter16.res320pButton);

            convertParameter16.res320pButton.setBackgroundTintList(ColorStateList.valueOf(sel_btn_bg_col3));
            convertParameter16.resolutionText.setText("320p");
            int L6 = ConvertParameter.scaledHeight(convertParameter16.sourceInfo.height, convertParameter16.sourceInfo.width, 320);
            OutputSettings.width = 320;
            OutputSettings.height = L6;
            return;
          case 2131361938:
            ConvertParameter convertParameter17 = this.parameter;
            ColorTints.applyTextColor(convertParameter17, 2131100536, convertParameter17.res360pButton);

            convertParameter17.res360pButton.setBackgroundTintList(ColorStateList.valueOf(sel_btn_bg_col3));
            convertParameter17.resolutionText.setText("360p");
            int L7 = ConvertParameter.scaledHeight(convertParameter17.sourceInfo.height, convertParameter17.sourceInfo.width, 360);
            OutputSettings.width = 360;
            OutputSettings.height = L7;
            return;
          case 2131361939:
            ConvertParameter convertParameter18 = this.parameter;
            ColorTints.applyTextColor(convertParameter18, 2131100536, convertParameter18.res480pButton);

            convertParameter18.res480pButton.setBackgroundTintList(ColorStateList.valueOf(sel_btn_bg_col3));
            convertParameter18.resolutionText.setText("480p");
            int L8 = ConvertParameter.scaledHeight(convertParameter18.sourceInfo.height, convertParameter18.sourceInfo.width, 480);
            OutputSettings.width = 480;
            OutputSettings.height = L8;
            return;
          case 2131361940:
            ConvertParameter convertParameter19 = this.parameter;
            ColorTints.applyTextColor(convertParameter19, 2131100536, convertParameter19.res640pButton);

            convertParameter19.res640pButton.setBackgroundTintList(ColorStateList.valueOf(sel_btn_bg_col3));
            convertParameter19.resolutionText.setText("640p");
            int L9 = ConvertParameter.scaledHeight(convertParameter19.sourceInfo.height, convertParameter19.sourceInfo.width, 640);
            OutputSettings.width = 640;
            OutputSettings.height = L9;
            return;
          case 2131361941:
            ConvertParameter convertParameter20 = this.parameter;
            ColorTints.applyTextColor(convertParameter20, 2131100536, convertParameter20.res720pButton);

            convertParameter20.res720pButton.setBackgroundTintList(ColorStateList.valueOf(sel_btn_bg_col3));
            convertParameter20.resolutionText.setText("720p");
            int L10 = ConvertParameter.scaledHeight(convertParameter20.sourceInfo.height, convertParameter20.sourceInfo.width, 720);
            OutputSettings.width = 720;
            OutputSettings.height = L10;
            return;
          case 2131361942:
            ConvertParameter convertParameter21 = this.parameter;
            ColorTints.applyTextColor(convertParameter21, 2131100536, convertParameter21.res960pButton);

            convertParameter21.res960pButton.setBackgroundTintList(ColorStateList.valueOf(sel_btn_bg_col3));
            convertParameter21.resolutionText.setText("960p");
            int L11 = ConvertParameter.scaledHeight(convertParameter21.sourceInfo.height, convertParameter21.sourceInfo.width, 960);
            OutputSettings.width = 960;
            OutputSettings.height = L11;
            return;
          default:
            // Reached only when the id is neither the original button nor a single-number preset;
            // the five ratio buttons are tried next, each deriving one side from sourceInfo.
            switch (view.getId()) {
              case 2131362086:
                ConvertParameter convertParameter22 = this.parameter;
                ColorTints.applyTextColor(convertParameter22, 2131100536, convertParameter22.ratio1x1Button);

                convertParameter22.ratio1x1Button.setBackgroundTintList(ColorStateList.valueOf(sel_btn_bg_col3));
                convertParameter22.resolutionText.setText("1:1 (Square)");
                int i = convertParameter22.sourceInfo.width;
                // Square output uses the larger source side for both dimensions, so no side
                // shrinks: 1080x1920 gives 1920x1920, and a source with equal sides keeps its
                // size.
                OutputSettings.width = i < convertParameter22.sourceInfo.height ? convertParameter22.sourceInfo.height : i;
                OutputSettings.height = OutputSettings.width;
                return;
              case 2131362088:
                ConvertParameter convertParameter23 = this.parameter;
                ColorTints.applyTextColor(convertParameter23, 2131100536, convertParameter23.ratio4x3Button);

                convertParameter23.ratio4x3Button.setBackgroundTintList(ColorStateList.valueOf(sel_btn_bg_col3));
                convertParameter23.resolutionText.setText("4:3 (Landscape)");
                // 4:3 keeps the source height and sets the width to height times 1.333f, rounded
                // to the nearest integer. For example, height 1080 gives 1439.64, stored as 1440.
                // The result is not forced even, so height 1081 gives 1441.
                OutputSettings.width = Math.round(convertParameter23.sourceInfo.height * 1.333f);
                OutputSettings.height = convertParameter23.sourceInfo.height;
                return;
              case 2131362089:
                ConvertParameter convertParameter24 = this.parameter;
                ColorTints.applyTextColor(convertParameter24, 2131100536, convertParameter24.ratio4x5Button);

                convertParameter24.ratio4x5Button.setBackgroundTintList(ColorStateList.valueOf(sel_btn_bg_col3));
                convertParameter24.resolutionText.setText("4:5 (Vertical)");
                // 4:5 picks the side to keep by orientation. A landscape or square source keeps
                // its width and sets the height to 1.25 times it, e.g. 1920x1080 gives 1920x2400.
                if (convertParameter24.sourceInfo.width >= convertParameter24.sourceInfo.height) {
                  OutputSettings.height = Math.round(convertParameter24.sourceInfo.width * 1.25f);
                  OutputSettings.width = convertParameter24.sourceInfo.width;
                  return;
                }
                // A portrait source keeps its height and takes 0.8 of it as the width, e.g.
                // 1080x1920 gives 1536x1920; the rounding is to the nearest integer, not to an
                // even value.
                OutputSettings.width = Math.round(convertParameter24.sourceInfo.height * 0.8f);
                OutputSettings.height = convertParameter24.sourceInfo.height;
                return;
              case 2131362090:
                ConvertParameter convertParameter25 = this.parameter;
                ColorTints.applyTextColor(convertParameter25, 2131100536, convertParameter25.ratio9x16Button);

                convertParameter25.ratio9x16Button.setBackgroundTintList(ColorStateList.valueOf(sel_btn_bg_col3));
                convertParameter25.resolutionText.setText("9:16 (Portrait)");
                // Unlike 4:5, there is no orientation check here. The source width is always kept
                // and the height is always derived from it, rounded to an even size as encoders
                // need, e.g. width 1080 gives 1920.
                OutputSettings.height = Math.round(convertParameter25.sourceInfo.width * 1.777f / 2) * 2;
                // A 1080x1920 portrait source comes out as 1080x1920 again. A 1920x1080 landscape
                // source keeps width 1920 and gets height 3412, from 1920 times 1.777f, halved to
                // 1705.92, rounded to 1706, then doubled.
                OutputSettings.width = convertParameter25.sourceInfo.width;
                return;
              case 2131362087:
                ConvertParameter convertParameter26 = this.parameter;
                ColorTints.applyTextColor(convertParameter26, 2131100536, convertParameter26.ratio16x9Button);

                convertParameter26.ratio16x9Button.setBackgroundTintList(ColorStateList.valueOf(sel_btn_bg_col3));
                convertParameter26.resolutionText.setText("16:9 (Full Landscape)");
                // Also has no orientation check. The source height is always kept and only the
                // width is derived (even, as for 9:16), so a portrait source becomes wider.
                OutputSettings.width = Math.round(convertParameter26.sourceInfo.height * 1.777f / 2) * 2;
                // A 1920x1080 source gives 1920x1080 back. A 1080x1920 portrait source keeps
                // height 1920 and gets width 3412 by the same halve, round and double steps.
                OutputSettings.height = convertParameter26.sourceInfo.height;
                return;
              default:
                // Last group of ids: the seven fixed width-by-height presets.
                switch (view.getId()) {
                  case 2131362585:
                    ConvertParameter convertParameter27 = this.parameter;
                    ColorTints.applyTextColor(convertParameter27, 2131100536, convertParameter27.res1920x1080Button);
                    convertParameter27.res1920x1080Button.setBackgroundTintList(ColorStateList.valueOf(sel_btn_bg_col3));
                    convertParameter27.resolutionText.setText("1920x1080(1080p)");
                    // Fixed presets ignore sourceInfo and store exact dimensions, so the output
                    // size does not follow the source aspect ratio; a 1080x1920 portrait source
                    // with this button still gets 1920x1080.
                    OutputSettings.width = 1920;
                    OutputSettings.height = 1080;
                    return;
                  case 2131362586:
                    ConvertParameter convertParameter28 = this.parameter;
                    ColorTints.applyTextColor(convertParameter28, 2131100536, convertParameter28.res2560x1440Button);
                    convertParameter28.res2560x1440Button.setBackgroundTintList(ColorStateList.valueOf(sel_btn_bg_col3));
                    convertParameter28.resolutionText.setText("2560x1440(1440p)");
                    OutputSettings.width = 2560;
                    OutputSettings.height = 1440;
                    return;
                  case 2131362587:
                    ConvertParameter convertParameter29 = this.parameter;
                    ColorTints.applyTextColor(convertParameter29, 2131100536, convertParameter29.res3840x2160Button);
                    convertParameter29.res3840x2160Button.setBackgroundTintList(ColorStateList.valueOf(sel_btn_bg_col3));
                    convertParameter29.resolutionText.setText("3840x2160(2160p)");
                    OutputSettings.width = 3840;
                    OutputSettings.height = 2160;
                    return;
                  case 2131362588:
                    ConvertParameter convertParameter30 = this.parameter;
                    ColorTints.applyTextColor(convertParameter30, 2131100536, convertParameter30.res426x240Button);
                    convertParameter30.res426x240Button.setBackgroundTintList(ColorStateList.valueOf(sel_btn_bg_col3));
                    convertParameter30.resolutionText.setText("426x240(240p)");
                    // Unlike the derived sizes above, the fixed presets are stored exactly as
                    // written, including 426 and 854, with no rounding applied.
                    OutputSettings.width = 426;
                    OutputSettings.height = 240;
                    return;
                  case 2131362589:
                    ConvertParameter convertParameter31 = this.parameter;
                    ColorTints.applyTextColor(convertParameter31, 2131100536, convertParameter31.res640x360Button);
                    convertParameter31.res640x360Button.setBackgroundTintList(ColorStateList.valueOf(sel_btn_bg_col3));
                    convertParameter31.resolutionText.setText("640x360(360p)");
                    OutputSettings.width = 640;
                    OutputSettings.height = 360;
                    return;
                  case 2131362590:
                    ConvertParameter convertParameter32 = this.parameter;
                    ColorTints.applyTextColor(convertParameter32, 2131100536, convertParameter32.res854x480Button);
                    convertParameter32.res854x480Button.setBackgroundTintList(ColorStateList.valueOf(sel_btn_bg_col3));
                    convertParameter32.resolutionText.setText("854x480(480p)");
                    OutputSettings.width = 854;
                    OutputSettings.height = 480;
                    return;
                  case 2131362591:
                    ConvertParameter convertParameter33 = this.parameter;
                    ColorTints.applyTextColor(convertParameter33, 2131100536, convertParameter33.res1280x720Button);
                    convertParameter33.res1280x720Button.setBackgroundTintList(ColorStateList.valueOf(sel_btn_bg_col3));
                    convertParameter33.resolutionText.setText("1280x720(720p)");
                    OutputSettings.width = 1280;
                    OutputSettings.height = 720;
                    return;
                  // No button in this group matched, so the method returns after the reset alone:
                  // every button shows unselected and OutputSettings.width and height keep their
                  // earlier values.
                  default:
                    return;
                }
            }
        }
    }
  }
}
