/*
 * Provides static helper subs shared by the app's activities: connectivity checks, view and layout
 * adjustments, and string and URL conversions. Each sub receives the caller's BA; the
 * activity-bound helpers reach the current activity through processBA when it is set, otherwise
 * through ba itself. Several helpers call Android methods that the wrapper objects do not expose,
 * going through the Reflection library with parameter types named as strings. No value is kept
 * between calls apart from the "__id" file written by _getdeviceid.
 */
package com.renvarel.taghrib;

import anywheresoftware.b4a.BA;

public class functions {
private static functions mostCurrent = new functions();
public anywheresoftware.b4a.keywords.Common __c = null;
public anywheresoftware.b4a.samples.httputils2.httputils2service _httputils2service = null;
public com.renvarel.taghrib.main _main = null;
public com.renvarel.taghrib.home _home = null;
public com.renvarel.taghrib.act_list_news _act_list_news = null;
public com.renvarel.taghrib.reporte_images _reporte_images = null;
public com.renvarel.taghrib.act_news_post _act_news_post = null;
public com.renvarel.taghrib.videos _videos = null;
public com.renvarel.taghrib.act_list_products _act_list_products = null;
public com.renvarel.taghrib.gallery _gallery = null;
public com.renvarel.taghrib.act_list_pioneers _act_list_pioneers = null;
public com.renvarel.taghrib.imagedownloader _imagedownloader = null;
public com.renvarel.taghrib.loadpage _loadpage = null;
public com.renvarel.taghrib.firebasemessaging _firebasemessaging = null;
public com.renvarel.taghrib.actfavorite _actfavorite = null;
public static Object getObject() {
    // Always throws: the module is used only through its static subs, never as an object.
    throw new RuntimeException("Code module does not support this method.");
}
public static boolean  _checkconnection(anywheresoftware.b4a.BA ba) throws Exception{
anywheresoftware.b4a.phone.Phone _phone = null;
_phone = new anywheresoftware.b4a.phone.Phone();
if ((_phone.GetDataState()).equals("DISCONNECTED")) { 
 };
if ((_phone.GetDataState()).equals("SUSPENDED")) { 
 };
// Returns true as soon as the "wifi_on" setting reads "2" or "1" or the data state is "CONNECTED";
// any other combination ends at the final false.
if ((_phone.GetSettings("wifi_on")).equals(BA.NumberToString(2))) { 
if (true) return anywheresoftware.b4a.keywords.Common.True;};
if ((_phone.GetDataState()).equals("CONNECTED")) { 
if (true) return anywheresoftware.b4a.keywords.Common.True;};
if ((_phone.GetSettings("wifi_on")).equals(BA.NumberToString(1))) { 
if (true) return anywheresoftware.b4a.keywords.Common.True;};
if ((_phone.GetSettings("wifi_on")).equals(BA.NumberToString(2))) { 
if (true) return anywheresoftware.b4a.keywords.Common.True;};
if ((_phone.GetSettings("wifi_on")).equals(BA.NumberToString(2)) && (_phone.GetDataState()).equals("DISCONNECTED")) { 
if (true) return anywheresoftware.b4a.keywords.Common.True;};
return false;
}
public static boolean  _checkinternet(anywheresoftware.b4a.BA ba) throws Exception{
anywheresoftware.b4a.phone.Phone _p = null;
anywheresoftware.b4a.keywords.StringBuilderWrapper _sb = null;
_p = new anywheresoftware.b4a.phone.Phone();
_sb = new anywheresoftware.b4a.keywords.StringBuilderWrapper();
_sb.Initialize();
// Runs two pings with a 10-second wait and collects standard output into _sb. The call blocks
// until ping ends, and the result depends only on whether anything was printed, not on the exit
// status.
_p.Shell("ping -c 2 -W 10 -v google.com",(String[]) anywheresoftware.b4a.keywords.Common.Null,_sb.getObject(),(StringBuilder) anywheresoftware.b4a.keywords.Common.Null);
if (true) return _sb.getLength()!=0;
return false;
}
public static String  _clearlist(anywheresoftware.b4a.BA ba,anywheresoftware.b4a.objects.ScrollViewWrapper _scrollview) throws Exception{
int _i = 0;
{
// Removing from the last index down keeps the lower indexes valid while views are taken out; with
// no views the start index is -1 and the loop body never runs.
final int step2 = -1;
final int limit2 = (int) (0);
_i = (int) (_scrollview.getPanel().getNumberOfViews()-1) ;
for (;(step2 > 0 && _i <= limit2) || (step2 < 0 && _i>= limit2);_i = ((int)(0 + _i + step2)) ) {
_scrollview.getPanel().RemoveViewAt(_i);
 }
};
return "";
}
public static String  _closeactivities(anywheresoftware.b4a.BA ba) throws Exception{
anywheresoftware.b4j.object.JavaObject _jo = null;
_jo = new anywheresoftware.b4j.object.JavaObject();
// finishAffinity closes the activity reached through processBA, or ba, together with the
// activities below it in the same task that share its affinity.
_jo.InitializeContext(ba.processBA!=null?ba.processBA:ba);
_jo.RunMethod("finishAffinity",(Object[]) anywheresoftware.b4a.keywords.Common.Null);
return "";
}
public static String  _convertcolors(anywheresoftware.b4a.BA ba,String _value) throws Exception{
// Maps fifteen exact decimal strings to fixed hex color strings; any other input, including the
// same value written differently, returns "".
switch (BA.switchObjectToInt(_value,"-16777216","-8388608","-29696","-65281","-65536","-3355444","-16744448","-16711809","-256","-16711936","-1","-16777088","-12490271","-16711681","-16776961")) {
case 0: {
_value = "#000000";
 break; }
case 1: {
_value = "#800000";
 break; }
case 2: {
_value = "#f88c00";
 break; }
case 3: {
_value = "#f800f8";
 break; }
case 4: {
_value = "#f80000";
 break; }
case 5: {
_value = "#c8ccc8";
 break; }
case 6: {
_value = "#008000";
 break; }
case 7: {
_value = "#00fc78";
 break; }
case 8: {
_value = "#f8fc00";
 break; }
case 9: {
_value = "#00fc00";
 break; }
case 10: {
_value = "#FFFFFF";
 break; }
case 11: {
_value = "#000080";
 break; }
case 12: {
_value = "#4068e0";
 break; }
case 13: {
_value = "#00fcf8";
 break; }
case 14: {
_value = "#0000f8";
 break; }
default: {
_value = "";
 break; }
}
;
if (true) return _value;
return "";
}
public static String  _converttotimeformat(anywheresoftware.b4a.BA ba,int _length) throws Exception{
int[] _time = null;
_time = new int[(int) (2)];
;
// _length is in milliseconds: 125600 rounds to 126 seconds, which gives 2 minutes and 6 seconds,
// formatted as "2:06" because minutes take at least one digit and seconds two.
_time[(int) (0)] = (int) (anywheresoftware.b4a.keywords.Common.Round(_length/(double)1000));
_time[(int) (1)] = (int) (anywheresoftware.b4a.keywords.Common.Floor(_time[(int) (0)]/(double)60));
_time[(int) (0)] = (int) (_time[(int) (0)]%60);
if (true) return anywheresoftware.b4a.keywords.Common.NumberFormat(_time[(int) (1)],(int) (1),(int) (0))+":"+anywheresoftware.b4a.keywords.Common.NumberFormat(_time[(int) (0)],(int) (2),(int) (0));
return "";
}
public static String  _create_offline_folder(anywheresoftware.b4a.BA ba,String _folder_name) throws Exception{
// Creates the folder under the external storage root only when no directory of that name exists
// there.
if (anywheresoftware.b4a.keywords.Common.File.IsDirectory(anywheresoftware.b4a.keywords.Common.File.getDirRootExternal(),_folder_name)==anywheresoftware.b4a.keywords.Common.False) { 
anywheresoftware.b4a.keywords.Common.File.MakeDir(anywheresoftware.b4a.keywords.Common.File.getDirRootExternal(),_folder_name);
 };
return "";
}
public static String  _fiteimage(anywheresoftware.b4a.BA ba,anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _bmp,anywheresoftware.b4a.objects.ImageViewWrapper _src) throws Exception{
float _scale = 0f;
float _imageratio = 0f;
anywheresoftware.b4a.objects.drawable.CanvasWrapper _canvas = null;
anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _b2 = null;
anywheresoftware.b4a.objects.drawable.CanvasWrapper.RectWrapper _r = null;
_scale = 0;
_imageratio = (float) (_bmp.getWidth()/(double)_bmp.getHeight());
float _viewratio = (float) (_src.getWidth()/(double)_src.getHeight());
// Scale so the whole bitmap fits inside the view, keeping its aspect ratio
if (_viewratio>_imageratio) { 
_scale = (float) (_src.getHeight()/(double)_bmp.getHeight());
}else {
_scale = (float) (_src.getWidth()/(double)_bmp.getWidth());
};
_canvas = new anywheresoftware.b4a.objects.drawable.CanvasWrapper();
_b2 = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
_b2.InitializeMutable(_src.getWidth(),_src.getHeight());
_canvas.Initialize2(_b2.getObject());
_canvas.DrawColor(anywheresoftware.b4a.keywords.Common.Colors.Transparent);
_r = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.RectWrapper();
// Example: a 200x100 bitmap in a 100x100 view has ratios 2 and 1, so scale is 100/200 = 0.5, and
// the 100x50 image goes into the centered rect (0,25,100,75); the bands above and below stay
// transparent on the new view-sized bitmap.
int _dh = (int) ((_scale*_bmp.getHeight()));
int _dw = (int) ((_scale*_bmp.getWidth()));
_r.Initialize((int) (_src.getWidth()/(double)2-_dw/(double)2),(int) (_src.getHeight()/(double)2-_dh/(double)2),(int) (_src.getWidth()/(double)2+_dw/(double)2),(int) (_src.getHeight()/(double)2+_dh/(double)2));
_canvas.DrawBitmap((android.graphics.Bitmap)(_bmp.getObject()),(android.graphics.Rect)(anywheresoftware.b4a.keywords.Common.Null),(android.graphics.Rect)(_r.getObject()));
_src.setBitmap((android.graphics.Bitmap)(_b2.getObject()));
return "";
}
public static String  _getdeviceid(anywheresoftware.b4a.BA ba) throws Exception{
anywheresoftware.b4a.agraham.reflection.Reflection _r = null;
String _id = "";
int _rank = 0;
_r = new anywheresoftware.b4a.agraham.reflection.Reflection();
_id = "";
// Below API level 9 the id is kept in the internal "__id" file: it is read if present, otherwise a
// random number from 0x10000000 up to 0x7fffffff is written once, so later calls return the same
// value. Newer levels return Build.SERIAL.
if ((int) (BA.ObjectToNumber(_r.GetStaticField("android.os.Build$VERSION","SDK_INT")))<9) { 
if (anywheresoftware.b4a.keywords.Common.File.Exists(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"__id")) { 
_id = anywheresoftware.b4a.keywords.Common.File.ReadString(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"__id");
 }else {
_rank = anywheresoftware.b4a.keywords.Common.Rnd((int) (0x10000000),(int) (0x7fffffff));
anywheresoftware.b4a.keywords.Common.File.WriteString(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"__id",BA.NumberToString(_rank));
_id = BA.NumberToString(_rank);
 };
 }else {
_id = BA.ObjectToString(_r.GetStaticField("android.os.Build","SERIAL"));
 };
if (true) return _id;
return "";
}
public static String  _process_globals() throws Exception{
return "";
}
public static String  _removediacritics(anywheresoftware.b4a.BA ba,String _text) throws Exception{
// Removes every occurrence of the escaped code points U+064B to U+0652 below and of the tilde
// character.
_text = _text.replace("\u064e","");
_text = _text.replace("\u064b","");
_text = _text.replace("\u064f","");
_text = _text.replace("\u064c","");
_text = _text.replace("\u0650","");
_text = _text.replace("\u064d","");
_text = _text.replace("~","");
_text = _text.replace("\u0652","");
_text = _text.replace("\u0651","");
if (true) return _text;
return "";
}
public static String  _removetags(anywheresoftware.b4a.BA ba,String _html) throws Exception{
anywheresoftware.b4a.keywords.Regex.MatcherWrapper _m = null;
anywheresoftware.b4a.agraham.reflection.Reflection _r = null;
_m = new anywheresoftware.b4a.keywords.Regex.MatcherWrapper();
// flag 2: case-insensitive
_m = anywheresoftware.b4a.keywords.Common.Regex.Matcher2("<[^>]*>",2,_html);
_r = new anywheresoftware.b4a.agraham.reflection.Reflection();
// The matcher's replaceAll is called through reflection, so each tag becomes one space:
// "<b>Hi</b>" gives " Hi ".
_r.Target = (Object)(_m.getObject());
if (true) return BA.ObjectToString(_r.RunMethod2("replaceAll"," ","java.lang.String"));
return "";
}
public static String  _replaceurl(anywheresoftware.b4a.BA ba,String _url) throws Exception{
String[] _oldurl = null;
String[] _newurl = null;
anywheresoftware.b4a.objects.StringUtils _urlencode = null;
String[] _exturlpart = null;
int _index1 = 0;
int _index2 = 0;
String _result_url = "";
_oldurl = new String[(int) (0)];
java.util.Arrays.fill(_oldurl,"");
_newurl = new String[(int) (0)];
java.util.Arrays.fill(_newurl,"");
_urlencode = new anywheresoftware.b4a.objects.StringUtils();
// Every segment but the last is URL-encoded and followed by "/", so "news/img.jpg" becomes
// "news/img_655x420.jpg". A last segment without a dot gets no suffix, because length-2 is then
// -1, and "a.b.jpg" becomes "a.b_655x420.jpg".
_exturlpart = anywheresoftware.b4a.keywords.Common.Regex.Split("/",_url);
_url = "";
{
final int step35 = 1;
final int limit35 = (int) (_exturlpart.length-1);
_index1 = (int) (0) ;
for (;(step35 > 0 && _index1 <= limit35) || (step35 < 0 && _index1>= limit35);_index1 = ((int)(0 + _index1 + step35)) ) {
if (_index1<_exturlpart.length-1) { 
_url = _url+_urlencode.EncodeUrl(_exturlpart[_index1],"utf8")+"/";
 }else {
// Last path segment: insert the "_655x420" size suffix before the file extension
final String[] _exturlpart2 = anywheresoftware.b4a.keywords.Common.Regex.Split("\\.",_exturlpart[_index1]);
_result_url = "";
{
final int step41 = 1;
final int limit41 = (int) (_exturlpart2.length-1);
_index2 = (int) (0) ;
for (;(step41 > 0 && _index2 <= limit41) || (step41 < 0 && _index2>= limit41);_index2 = ((int)(0 + _index2 + step41)) ) {
if (_index2==_exturlpart2.length-2) { 
_result_url = _result_url+_exturlpart2[_index2]+"_655x420.";
 }else if(_index2==_exturlpart2.length-1) { 
_result_url = _result_url+_exturlpart2[_index2];
 }else {
_result_url = _result_url+_exturlpart2[_index2]+".";
 };
 }
};
_url = _url+_urlencode.EncodeUrl(_result_url,"utf8");
 };
 }
};
if (true) return _url;
return "";
}
public static String  _setanimation(anywheresoftware.b4a.BA ba,String _animationin,String _animationout) throws Exception{
anywheresoftware.b4a.agraham.reflection.Reflection _r = null;
String _packagename = "";
int _in = 0;
int _out = 0;
_r = new anywheresoftware.b4a.agraham.reflection.Reflection();
// Animation ids are looked up by name in the app's generated R$anim class at run time;
// overridePendingTransition takes effect when called right after an activity is started or
// finished.
_packagename = BA.ObjectToString(_r.GetStaticField("anywheresoftware.b4a.BA","packageName"));
_in = (int) (BA.ObjectToNumber(_r.GetStaticField(_packagename+".R$anim",_animationin)));
_out = (int) (BA.ObjectToNumber(_r.GetStaticField(_packagename+".R$anim",_animationout)));
_r.Target = _r.GetActivity(ba.processBA!=null?ba.processBA:ba);
_r.RunMethod4("overridePendingTransition",new Object[]{(Object)(_in),(Object)(_out)},new String[]{"java.lang.int","java.lang.int"});
return "";
}
public static String  _setdivider(anywheresoftware.b4a.BA ba,anywheresoftware.b4a.objects.ListViewWrapper _list,int _color,int _height) throws Exception{
anywheresoftware.b4a.agraham.reflection.Reflection _r = null;
anywheresoftware.b4a.objects.drawable.ColorDrawable _c = null;
_r = new anywheresoftware.b4a.agraham.reflection.Reflection();
_r.Target = _list.getObject();
_c = new anywheresoftware.b4a.objects.drawable.ColorDrawable();
// The divider is a ColorDrawable of the given color. setDivider runs first because it resets the
// divider height to the drawable's own height, which setDividerHeight then overrides with _height
// pixels.
_c.Initialize(_color,(int) (0));
_r.RunMethod4("setDivider",new Object[]{(Object)(_c.getObject())},new String[]{"android.graphics.drawable.Drawable"});
_r.RunMethod2("setDividerHeight",BA.NumberToString(_height),"java.lang.int");
return "";
}
public static String  _setlabeltextsize(anywheresoftware.b4a.BA ba,anywheresoftware.b4a.objects.LabelWrapper _lbl,String _txt,float _maxsize,float _minsize,String _typeface) throws Exception{
anywheresoftware.b4a.objects.StringUtils _su = null;
float _textsize = 0f;
// Sizing starts from _maxsize with the asset typeface applied, since the measured height depends
// on both.
_lbl.setTextSize((float) (20));
_su = new anywheresoftware.b4a.objects.StringUtils();
_textsize = _maxsize;
_lbl.setTypeface(anywheresoftware.b4a.keywords.Common.Typeface.LoadFromAssets(_typeface));
_lbl.setTextSize(_textsize);
// Shrink the text until it fits the label height or reaches the minimum size
while (_su.MeasureMultilineTextHeight((android.widget.TextView)(_lbl.getObject()),(CharSequence)(_txt))>_lbl.getHeight() && _textsize>_minsize) {
// Steps are whole points: with max 18, min 12 and a fit at 15, the sizes tried are 18, 17, 16 and
// 15. A label height of 0, as before layout, drives the size down to the minimum.
_textsize = (float) (_textsize-1);
_lbl.setTextSize(_textsize);
 }
;
return "";
}
public static String  _setprogressdrawable(anywheresoftware.b4a.BA ba,anywheresoftware.b4a.objects.ProgressBarWrapper _seekbar,Object _drawable) throws Exception{
anywheresoftware.b4a.agraham.reflection.Reflection _r = null;
Object _clipdrawable = null;
_r = new anywheresoftware.b4a.agraham.reflection.Reflection();
_clipdrawable = new Object();
// Wraps the drawable in a ClipDrawable clipped from the left; the last argument 1 is
// ClipDrawable.HORIZONTAL, so progress reveals the drawable from left to right.
_clipdrawable = _r.CreateObject2("android.graphics.drawable.ClipDrawable",new Object[]{_drawable,(Object)(anywheresoftware.b4a.keywords.Common.Gravity.LEFT),(Object)(1)},new String[]{"android.graphics.drawable.Drawable","java.lang.int","java.lang.int"});
_r.Target = _seekbar.getObject();
_r.Target = _r.RunMethod("getProgressDrawable");
// The bar's progress drawable must be a LayerDrawable, since setDrawableByLayerId swaps its
// android.R.id.progress layer for the clip drawable.
_r.RunMethod4("setDrawableByLayerId",new Object[]{_r.GetStaticField("android.R$id","progress"),_clipdrawable},new String[]{"java.lang.int","android.graphics.drawable.Drawable"});
return "";
}
public static String  _shortentext(anywheresoftware.b4a.BA ba,String _text,int _book) throws Exception{
// Keeps the first _book characters and appends " ...", so "Hello world" with 5 gives "Hello ...";
// text no longer than _book comes back unchanged.
if (_text.length()>_book) { 
_text = _text.substring((int) (0),_book)+" ...";
 };
if (true) return _text;
return "";
}
public static float  _textheight(anywheresoftware.b4a.BA ba,anywheresoftware.b4a.objects.ConcreteViewWrapper _cv,String _text) throws Exception{
anywheresoftware.b4a.objects.StringUtils _su = null;
anywheresoftware.b4a.objects.LabelWrapper _lbl = null;
int _measuredheight = 0;
int _lineheight = 0;
anywheresoftware.b4a.agraham.reflection.Reflection _r = null;
_su = new anywheresoftware.b4a.objects.StringUtils();
_lbl = new anywheresoftware.b4a.objects.LabelWrapper();
_lbl.Initialize(ba,"");
// The text is measured with _cv's own settings, while both line heights come from a fresh label
// with default settings.
_measuredheight = _su.MeasureMultilineTextHeight((android.widget.TextView)(_cv.getObject()),(CharSequence)(_text));
_r = new anywheresoftware.b4a.agraham.reflection.Reflection();
_r.Target = (Object)(_lbl.getObject());
_lineheight = (int) (BA.ObjectToNumber(_r.RunMethod("getLineHeight")));
_r.Target = (Object)(_lbl.getObject());
// setLineSpacing(1, 1.5) adds 1 pixel and multiplies the spacing by 1.5. If the line height goes
// from 20 to 31, a measured 100 becomes 31*100/20 = 155, with the product taken in int before the
// division in double.
_r.RunMethod3("setLineSpacing",BA.NumberToString(1),"java.lang.float",BA.NumberToString(1.5),"java.lang.float");
_r.Target = (Object)(_lbl.getObject());
// Rescale the measured height by the ratio of the spaced line height to the default one
if (true) return (float) (((int) (BA.ObjectToNumber(_r.RunMethod("getLineHeight")))*_measuredheight)/(double)_lineheight);
return 0f;
}
}
