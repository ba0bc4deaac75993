/*
 * Shows photo report groups as a grid of tiles loaded page by page from a web API, then the images
 * of a tapped group in a second grid, and a tapped image at full size with save and share actions.
 * _activity_create sizes the two scroll views, builds the Retrofit client and calls _get_groups.
 * Each response reaches _amir_onnext, which hands the body to _jobdone; there the JSON items
 * become _imagesvalues records, and _createnewimage turns each record into a tile. Tile views and
 * their URLs gather in _downloadimages_links, which is passed to the imagedownloader's Download
 * sub. _gallerypages selects the grid in use, and two sets of static cursors track where the next
 * group tile and the next image tile go. The lifecycle methods below raise the globals,
 * activity_create, keypress, pause and resume events that reach the underscore subs, which reach
 * views only through mostCurrent.
 */
package com.renvarel.taghrib;

import android.app.Activity;

import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.B4AMenuItem;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.objects.ActivityWrapper;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

/**
 * Event subs are static methods that reach the current instance's views through mostCurrent, while
 * the instance methods turn the Android lifecycle into processBA events.
 */
public class reporte_images extends Activity implements B4AActivity{
	/**
	 * Set in onCreate and onResume and cleared in onPause, so the static subs, which dereference
	 * it, expect to run while an instance is in the foreground.
	 */
	public static reporte_images mostCurrent;
	/**
	 * Lets WaitForLayout call afterFirstLayout once per onCreate; onCreate resets it to false.
	 */
	static boolean afterFirstLayout;
	/**
	 * Passed as the first-time flag of activity_create and cleared right after that event, so it
	 * is true only for the first creation in the process.
	 */
	static boolean isFirst = true;
    private static boolean processGlobalsRun = false;
	BALayout layout;
	/**
	 * Created by the first onCreate that finds it null and kept for later instances.
	 */
	public static BA processBA;
    BA activityBA;
    ActivityWrapper _activity;
    ArrayList<B4AMenuItem> menuItems;
	public static final boolean fullScreen = true;
	public static final boolean includeTitle = false;
    /**
     * Saved in onPause when the activity is not finishing; a later onCreate finishes that instance
     * if it is still alive and is not the new one.
     */
    public static WeakReference<Activity> previousOne;
        /**
         * One group or image entry parsed in _jobdone; for a group tile the record travels as the
         * panel's tag, so _groupimage_click can read its id, title and description.
         */
        public static class _imagesvalues {
        public boolean IsInitialized;
        public int id;
        public String title;
        public String description;
        public String largeimage;
        public String smallimage;

        /**
         * Sets every field to zero or empty text and marks the record initialised; _jobdone calls
         * it before filling in parsed values, so image records, which get no description, keep the
         * empty one.
         */
        public void Initialize() {
            IsInitialized = true;
            id = 0;
            title = "";
            description = "";
            largeimage = "";
            smallimage = "";
        }

        @Override
		public String toString() {
            return BA.TypeToString(this, false);
        }
    }
    public static anywheresoftware.b4a.samples.httputils2.httpjob _get_gallery = null;
public static anywheresoftware.b4a.objects.collections.JSONParser _json = null;
public static boolean _sendnewrequest = false;
public static boolean _ismenuopened = false;
/**
 * Column and row of the next image tile in the second grid; _groupimage_click resets them and
 * _createnewimage advances them.
 */
public static int _posy = 0;
public static int _countx = 0;
/**
 * Count of image tiles in the open group, used to size the second grid's content height.
 */
public static int _imagecount = 0;
/**
 * Group-grid counterparts of the image cursors; _globals resets them, and each new page of groups
 * continues from where the last tile stopped.
 */
public static int _groupposy = 0;
public static int _groupcountx = 0;
public static int _groupimagecount = 0;
/**
 * Tile edge in pixels, computed in _activity_create from the first grid's width and
 * _maximagexcount.
 */
public static int _imagesize = 0;
/**
 * 0 while the group grid shows and 1 after a group is opened; _activity_keypress also routes 2 to
 * _button_back_click when back is pressed.
 */
public static int _gallerypages = 0;
/**
 * Number of columns, set to 2 in _globals; it divides the grid width and wraps the column cursors.
 */
public static int _maximagexcount = 0;
/**
 * Horizontal and vertical gaps between tiles: 4% of the width and 2.5% of the height, set in
 * _globals.
 */
public static int _spacex = 0;
public static int _spacey = 0;
/**
 * Sent as last_update with each group request; it starts as today's date and is replaced by the
 * server's last_update value from each groups response.
 */
public static String _last_update_fields = "";
public static int _lastid = 0;
/**
 * Offset of the next group page; _scrollview1_scrollchanged adds _limit to it, and _amir_onerror
 * subtracts it again after a failed group request.
 */
public static int _start = 0;
/**
 * Page size for group requests, 16 from _globals.
 */
public static int _limit = 0;
public anywheresoftware.b4a.keywords.Common __c = null;
public aghajari.retrofit.Retrofit _retrofit = null;
public anywheresoftware.b4a.objects.PanelWrapper _panel_left_menu = null;
public anywheresoftware.b4a.objects.PanelWrapper _panel_resetmenu = null;
/**
 * Maps each tile ImageView to the URL to load into it, and is the argument of every Download call
 * made from this activity.
 */
public anywheresoftware.b4a.objects.collections.Map _downloadimages_links = null;
/**
 * Holds the group grid; _scrollview2 holds the open group's images in the same area.
 */
public anywheresoftware.b4a.objects.ScrollViewWrapper _scrollview1 = null;
public anywheresoftware.b4a.objects.PanelWrapper _panel_largeimage = null;
public anywheresoftware.b4a.objects.ImageViewWrapper _imageview_largeimage = null;
public anywheresoftware.b4a.objects.ListViewWrapper _listview_menu = null;
public anywheresoftware.b4a.objects.LabelWrapper _label_title = null;
public anywheresoftware.b4a.objects.PanelWrapper _panel_label = null;
public anywheresoftware.b4a.objects.EditTextWrapper _edittext_discription = null;
public anywheresoftware.b4a.objects.ScrollViewWrapper _scrollview2 = null;
public com.glide.Hitex_Glide _glide = null;
public anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _error_img = null;
public anywheresoftware.b4a.samples.httputils2.httputils2service _httputils2service = null;
public com.renvarel.taghrib.main _main = null;
public com.renvarel.taghrib.home _home = null;
public com.renvarel.taghrib.act_list_news _act_list_news = null;
public com.renvarel.taghrib.act_news_post _act_news_post = null;
public com.renvarel.taghrib.videos _videos = null;
public com.renvarel.taghrib.act_list_products _act_list_products = null;
public com.renvarel.taghrib.gallery _gallery = null;
public com.renvarel.taghrib.act_list_pioneers _act_list_pioneers = null;
public com.renvarel.taghrib.functions _functions = null;
public com.renvarel.taghrib.imagedownloader _imagedownloader = null;
public com.renvarel.taghrib.loadpage _loadpage = null;
public com.renvarel.taghrib.firebasemessaging _firebasemessaging = null;
public com.renvarel.taghrib.actfavorite _actfavorite = null;

/**
 * Calls the main class's static initializeProcessGlobals, found by name through reflection from
 * the package name; any failure, including a missing class or method, is rethrown unchecked and
 * stops creation there.
 */
public static void initializeProcessGlobals() {
             try {
                Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, null);
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
    
       }
/**
 * Runs after _globals on each creation, so _maximagexcount, the spacing and the view wrappers are
 * already set when the layout loads and the grid is sized.
 */
public static String  _activity_create(boolean _firsttime) throws Exception{
aghajari.retrofit.Builder _builder = null;
mostCurrent._activity.LoadLayout("ui_reportImages",mostCurrent.activityBA);
mostCurrent._label_title.setText(BA.ObjectToCharSequence(""));
// Initialize followed by Clear leaves the map empty whether or not it held entries from an earlier
// creation.
mostCurrent._downloadimages_links.Initialize();
mostCurrent._downloadimages_links.Clear();
// The group grid spans 96% of the width with a 2% left margin, starts 1% of the height below the
// title panel and ends 1% above the bottom.
mostCurrent._scrollview1.setLeft(anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (2),mostCurrent.activityBA));
mostCurrent._scrollview1.setWidth(anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (96),mostCurrent.activityBA));
mostCurrent._scrollview1.setTop((int) (mostCurrent._panel_label.getTop()+mostCurrent._panel_label.getHeight()+anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (1),mostCurrent.activityBA)));
mostCurrent._scrollview1.setHeight((int) (anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (100),mostCurrent.activityBA)-mostCurrent._scrollview1.getTop()-anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (1),mostCurrent.activityBA)));
// The image grid takes the same bounds, so switching grids only toggles visibility;
// _groupimage_click later moves its top below the description.
mostCurrent._scrollview2.setLeft(mostCurrent._scrollview1.getLeft());
mostCurrent._scrollview2.setWidth(mostCurrent._scrollview1.getWidth());
mostCurrent._scrollview2.setTop(mostCurrent._scrollview1.getTop());
mostCurrent._scrollview2.setHeight(mostCurrent._scrollview1.getHeight());
// On a 1000-pixel-wide activity the grid is 960 pixels wide, so each of the 2 columns gives 960/2
// - 20 = 460 pixels; the division is done in double and the result is truncated.
_imagesize = (int) ((mostCurrent._scrollview1.getWidth()/(double)_maximagexcount)-anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (2),mostCurrent.activityBA));
_imagecount = (int) (0);
_groupimagecount = (int) (0);
mostCurrent._edittext_discription.setColor(anywheresoftware.b4a.keywords.Common.Colors.Transparent);
_builder = new aghajari.retrofit.Builder();
_builder.Initialize(processBA);
// Every request path is resolved against main's API URL plus its language code and a slash.
_builder.baseUrl(mostCurrent._main._urlapi+mostCurrent._main._lang+"/");
mostCurrent._retrofit.Initialize(processBA,_builder);
// The first group request of each creation sends today's date in the current DateTime format.
_last_update_fields = mostCurrent.__c.DateTime.Date(mostCurrent.__c.DateTime.getNow());
// Requests the first page; later pages come from _scrollview1_scrollchanged.
_get_groups();
return "";
}
/**
 * Returning True consumes the back key, and returning False lets HandleKeyDelayed finish the
 * activity. An open large image is closed first. Otherwise an open group is closed when the page
 * is 1, and _button_back_click finishes the activity when the page is 2.
 */
public static boolean  _activity_keypress(int _keycode) throws Exception{
if (_keycode==anywheresoftware.b4a.keywords.Common.KeyCodes.KEYCODE_BACK) { 
if (mostCurrent._panel_largeimage.getVisible()) { 
_panel_largeimage_click();
 }else if(_gallerypages==2 || _gallerypages==1) {
_button_back_click();
 }else {
return anywheresoftware.b4a.keywords.Common.False;
 };
return anywheresoftware.b4a.keywords.Common.True;
 }else {
return anywheresoftware.b4a.keywords.Common.False;
 }
}
/**
 * Nothing is saved on pause; the grid state lives in static fields.
 */
public static String  _activity_pause(boolean _userclosed) throws Exception{
return "";
}
public static String  _activity_resume() throws Exception{
return "";
}
/**
 * Any failed request logs the error, shows a connection toast and hides the progress dialog that
 * _get_groups or _get_images opened. A failed group page moves _start back and allows the next
 * page request, so the next scroll to the end asks for the same page.
 */
public static String  _amir_onerror(String _error,int _code) throws Exception{
anywheresoftware.b4a.keywords.Common.LogImpl("05373953",_error,0);
// Only a failed group page is rolled back; a failed image request leaves the open group's grid as
// it was.
if ((anywheresoftware.b4a.keywords.Common.Sender(mostCurrent.activityBA)).equals("get_groups")) { 
_start = (int) (_start-_limit);
_sendnewrequest = anywheresoftware.b4a.keywords.Common.False;
 };
// The same toast appears for every error, whatever _error and _code hold.
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("No internet connection"),anywheresoftware.b4a.keywords.Common.False);
anywheresoftware.b4a.keywords.Common.ProgressDialogHide();
return "";
}
/**
 * Both requests end here, and the whole response body is read as a string before _jobdone parses
 * it.
 */
public static String  _amir_onnext(aghajari.retrofit.Amir_ResponseBody _res) throws Exception{
// the sender is the request name set on the Retrofit object
_jobdone(BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Sender(mostCurrent.activityBA)),_res.getString());
return "";
}
/**
 * On page 1 it hides the image grid and shows the group grid again with its tiles intact, its top
 * 2% of the height below the title panel and its height running to the bottom edge. On any other
 * page it finishes the activity.
 */
public static String  _button_back_click() throws Exception{
if (_gallerypages==1) { 
_gallerypages = (int) (0);
mostCurrent._scrollview2.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._scrollview1.setVisible(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._scrollview1.setTop((int) (mostCurrent._panel_label.getTop()+mostCurrent._panel_label.getHeight()+anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (2),mostCurrent.activityBA)));
mostCurrent._scrollview1.setHeight((int) (anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (100),mostCurrent.activityBA)-mostCurrent._scrollview1.getTop()));
mostCurrent._edittext_discription.setText(BA.ObjectToCharSequence(""));
mostCurrent._label_title.setText(BA.ObjectToCharSequence(""));
 }else {
mostCurrent._activity.Finish();
 };
return "";
}
/**
 * Writes the large image view's bitmap as a PNG into the offline images folder under the external
 * root. The file name is the date, an underscore and the time with every colon turned into a
 * hyphen.
 */
public static String  _button_save_click() throws Exception{
anywheresoftware.b4a.objects.drawable.CanvasWrapper _canv = null;
anywheresoftware.b4a.objects.streams.File.OutputStreamWrapper _ops1 = null;
String _time = "";
String _filename = "";
// Sets the DateTime format for the whole process, so later DateTime.Date calls, including the
// last_update value set when the activity is created again, also use yyyy-MM-dd.
mostCurrent.__c.DateTime.setDateFormat("yyyy-MM-dd");
_time = mostCurrent.__c.DateTime.Time(mostCurrent.__c.DateTime.getNow()).replace(":","-");
_filename = mostCurrent.__c.DateTime.Date(mostCurrent.__c.DateTime.getNow())+"_"+_time+".png";
_canv = new anywheresoftware.b4a.objects.drawable.CanvasWrapper();
// The canvas wraps the large image view, and the canvas bitmap is what gets written.
_canv.Initialize(mostCurrent._imageview_largeimage.getObject());
_ops1 = new anywheresoftware.b4a.objects.streams.File.OutputStreamWrapper();
// Append is false, so an existing file with the same name is overwritten.
_ops1 = mostCurrent.__c.File.OpenOutput(mostCurrent.__c.File.getDirRootExternal()+mostCurrent._main._offlineimagesfolderpath,_filename,anywheresoftware.b4a.keywords.Common.False);
// Quality 100 is passed, but PNG output is lossless and ignores the quality value.
_canv.getBitmap().WriteToStream((java.io.OutputStream)(_ops1.getObject()),(int) (100),BA.getEnumFromString(android.graphics.Bitmap.CompressFormat.class,"PNG"));
_ops1.Close();
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("تم الحفظ"),anywheresoftware.b4a.keywords.Common.False);
return "";
}
/**
 * Saves the large image to temp.png in the app's default external folder, replacing the previous
 * copy, then offers it to other apps through an ACTION_SEND chooser.
 */
public static String  _button_share_click() throws Exception{
anywheresoftware.b4a.objects.drawable.CanvasWrapper _canv = null;
anywheresoftware.b4a.objects.streams.File.OutputStreamWrapper _ops1 = null;
anywheresoftware.b4a.agraham.reflection.Reflection _r = null;
Object _file1 = null;
anywheresoftware.b4a.objects.IntentWrapper _in = null;
_canv = new anywheresoftware.b4a.objects.drawable.CanvasWrapper();
_canv.Initialize(mostCurrent._imageview_largeimage.getObject());
_ops1 = new anywheresoftware.b4a.objects.streams.File.OutputStreamWrapper();
_ops1 = mostCurrent.__c.File.OpenOutput(mostCurrent.__c.File.getDirDefaultExternal(),"temp.png",anywheresoftware.b4a.keywords.Common.False);
_canv.getBitmap().WriteToStream((java.io.OutputStream)(_ops1.getObject()),(int) (100),BA.getEnumFromString(android.graphics.Bitmap.CompressFormat.class,"PNG"));
_ops1.Close();
_r = new anywheresoftware.b4a.agraham.reflection.Reflection();
_file1 = new Object();
// A java.io.File for the saved path is built by reflection so that Uri.fromFile can turn it into
// the file URI put in the stream extra.
_file1 = _r.CreateObject2("java.io.File",new Object[]{(Object)(mostCurrent.__c.File.getDirDefaultExternal()+"/temp.png")},new String[]{"java.lang.String"});
_in = new anywheresoftware.b4a.objects.IntentWrapper();
_in.Initialize(_in.ACTION_SEND,"");
_in.SetType("image/png");
_in.PutExtra("android.intent.extra.STREAM",(Object)(_r.RunStaticMethod("android.net.Uri","fromFile",new Object[]{_file1},new String[]{"java.io.File"})));
_in.WrapAsIntentChooser("مشاركة الصورة:");
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(_in.getObject()));
return "";
}
/**
 * Builds one tile and places it at the current cursor of the grid that _gallerypages selects;
 * _group only decides the click event, the tag, the label and which URL is queued.
 */
public static String  _createnewimage(boolean _group,reporte_images._imagesvalues _imgvalues) throws Exception{
anywheresoftware.b4a.objects.PanelWrapper _panel = null;
anywheresoftware.b4a.objects.ImageViewWrapper _backimage = null;
anywheresoftware.b4a.objects.ImageViewWrapper _image = null;
anywheresoftware.b4a.objects.LabelWrapper _label = null;
_panel = new anywheresoftware.b4a.objects.PanelWrapper();
// Group panels raise the groupimage click and carry the record as their tag; image panels raise no
// event of their own.
if (_group) { 
_panel.Initialize(mostCurrent.activityBA,"groupimage");
_panel.setTag((Object)(_imgvalues));
 }else {
_panel.Initialize(mostCurrent.activityBA,"");
 };
_panel.setColor(anywheresoftware.b4a.keywords.Common.Colors.ARGB((int) (255),(int) (1),(int) (118),(int) (125)));
_backimage = new anywheresoftware.b4a.objects.ImageViewWrapper();
_backimage.Initialize(mostCurrent.activityBA,"backimage");
// A placeholder from the assets fills the tile until the downloader loads the real image into the
// inner view on top of it.
_backimage.setBitmap((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"images_download.png").getObject()));
_backimage.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.FILL);
_image = new anywheresoftware.b4a.objects.ImageViewWrapper();
if (_group) { 
_image.Initialize(mostCurrent.activityBA,"");
 }else {
// Image tiles raise image click events from the inner view, whose tag holds the large image URL
// for _image_click.
_image.Initialize(mostCurrent.activityBA,"image");
_image.setTag((Object)(_imgvalues.largeimage));
 };
_image.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.FILL);
_label = new anywheresoftware.b4a.objects.LabelWrapper();
if (_group) { 
_label.Initialize(mostCurrent.activityBA,"");
_label.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.TOP+anywheresoftware.b4a.keywords.Common.Gravity.CENTER_HORIZONTAL);
_label.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.White);
// Text size scales with screen height: an activity 1600 pixels tall at density 2 gives 1600 / 90,
// about 17.8.
_label.setTextSize((float) ((mostCurrent._activity.getHeight())/(double)anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (45))));
_label.setTypeface(anywheresoftware.b4a.keywords.Common.Typeface.DEFAULT_BOLD);
_label.setColor(anywheresoftware.b4a.keywords.Common.Colors.ARGB((int) (50),(int) (0),(int) (0),(int) (0)));
_label.setText(BA.ObjectToCharSequence(_imgvalues.title));
// This gravity replaces the one set above and centres the title both ways.
_label.setGravity(anywheresoftware.b4a.keywords.Common.Bit.Or(anywheresoftware.b4a.keywords.Common.Gravity.CENTER_HORIZONTAL,anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL));
 };
// groups go to the first scroll view, images of an opened group to the second
if (_gallerypages==0) { 
// Position follows the cursors. With a 460-pixel tile and 40-pixel gaps both ways, column 1 of row
// 2 lands at x = 1*500 = 500 and y = 2*500 - 10 = 990, and each tile is 20 pixels shorter than it
// is wide.
mostCurrent._scrollview1.getPanel().AddView((android.view.View)(_panel.getObject()),(int) (_groupcountx*(_imagesize+_spacex)),(int) (_groupposy*(_imagesize+_spacey)-10),_imagesize,_imagesize-20);
 }else {
mostCurrent._scrollview2.getPanel().AddView((android.view.View)(_panel.getObject()),(int) (_countx*(_imagesize+_spacex)),(int) (_posy*(_imagesize+_spacey)-10),_imagesize,_imagesize-20);
 };
// The panel's size is read after it is added, so the children use the tile's actual width and
// height.
_panel.AddView((android.view.View)(_backimage.getObject()),(int) (0),(int) (0),_panel.getWidth(),_panel.getHeight());
// The image sits inside a 2-dip border of the placeholder.
_panel.AddView((android.view.View)(_image.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2)),(int) (_panel.getWidth()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (4))),(int) (_panel.getHeight()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (4))));
if (_group) { 
// The title label covers the lower half of the tile, starting 10 pixels above the middle.
_panel.AddView((android.view.View)(_label.getObject()),(int) (0),(int) (_panel.getHeight()/(double)2-10),_panel.getWidth(),(int) (_panel.getHeight()-_panel.getHeight()/(double)2));
 };
// The cursor moves to the next column and wraps to a new row at _maximagexcount; with 2 columns,
// after three tiles it points to column 1 of row 1.
if (_gallerypages==0) { 
_groupcountx = (int) (_groupcountx+1);
if (_groupcountx>=_maximagexcount) { 
_groupcountx = (int) (0);
_groupposy = (int) (_groupposy+1);
 };
_groupimagecount = (int) (_groupimagecount+1);
// Content height counts fractional rows plus 10% of the screen: three groups with a 500-pixel row
// step on a 1600-pixel-tall screen give 1.5*500 + 160 = 910 pixels, the height
// _scrollview1_scrollchanged compares against.
mostCurrent._scrollview1.getPanel().setHeight((int) (((_groupimagecount/(double)_maximagexcount)*(_imagesize+_spacey))+anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (10),mostCurrent.activityBA)));
 }else {
_countx = (int) (_countx+1);
if (_countx>=_maximagexcount) { 
_countx = (int) (0);
_posy = (int) (_posy+1);
 };
_imagecount = (int) (_imagecount+1);
mostCurrent._scrollview2.getPanel().setHeight((int) (((_imagecount/(double)_maximagexcount)*(_imagesize+_spacey))+anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (10),mostCurrent.activityBA)));
 };
// Group tiles queue the large photo URL and image tiles the thumbnail; the keys are the views, so
// each tile has one entry.
if (_group) { 
mostCurrent._downloadimages_links.Put((Object)(_image.getObject()),(Object)(_imgvalues.largeimage));
 }else {
mostCurrent._downloadimages_links.Put((Object)(_image.getObject()),(Object)(_imgvalues.smallimage));
 };
return "";
}
/**
 * Requests one page of groups; the progress dialog it opens can't be cancelled and is hidden by
 * _jobdone or _amir_onerror.
 */
public static String  _get_groups() throws Exception{
anywheresoftware.b4a.objects.collections.Map _params = null;
anywheresoftware.b4a.keywords.Common.ProgressDialogShow2(mostCurrent.activityBA,BA.ObjectToCharSequence(mostCurrent._main._loading_msg),anywheresoftware.b4a.keywords.Common.False);
mostCurrent._edittext_discription.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._label_title.setText(BA.ObjectToCharSequence(""));
_params = new anywheresoftware.b4a.objects.collections.Map();
_params.Initialize();
_params.Put((Object)("last_update"),(Object)(_last_update_fields));
_params.Put((Object)("start"),(Object)(_start));
_params.Put((Object)("limit"),(Object)(_limit));
// _amir_onnext and _amir_onerror read this Sender value back to tell the two requests apart.
mostCurrent._retrofit.Sender = "get_groups";
mostCurrent._retrofit.Post("Amir",mostCurrent._main._reportimagesgroup,(java.util.Map)(_params.getObject()));
return "";
}
/**
 * Requests the images of one group by its id and shows the description field while the group is
 * open.
 */
public static String  _get_images(String _groupid) throws Exception{
anywheresoftware.b4a.objects.collections.Map _params = null;
anywheresoftware.b4a.keywords.Common.ProgressDialogShow2(mostCurrent.activityBA,BA.ObjectToCharSequence(mostCurrent._main._loading_msg),anywheresoftware.b4a.keywords.Common.False);
mostCurrent._edittext_discription.setVisible(anywheresoftware.b4a.keywords.Common.True);
_params = new anywheresoftware.b4a.objects.collections.Map();
_params.Initialize();
_params.Put((Object)("photo_report_id"),(Object)(_groupid));
mostCurrent._retrofit.Sender = "get_images";
mostCurrent._retrofit.Post("Amir",mostCurrent._main._imagesgroup,(java.util.Map)(_params.getObject()));
return "";
}
/**
 * Raised through initializeGlobals before activity_create on each creation, so the view wrappers,
 * cursors, paging offset and spacing start fresh each time; the spacing is taken from the screen
 * size at this point.
 */
public static String  _globals() throws Exception{
mostCurrent._retrofit = new aghajari.retrofit.Retrofit();
_ismenuopened = anywheresoftware.b4a.keywords.Common.False;
mostCurrent._panel_left_menu = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._panel_resetmenu = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._downloadimages_links = new anywheresoftware.b4a.objects.collections.Map();
mostCurrent._scrollview1 = new anywheresoftware.b4a.objects.ScrollViewWrapper();
_posy = 0;
_countx = 0;
_imagecount = 0;
_groupposy = 0;
_groupcountx = 0;
_groupimagecount = 0;
_imagesize = 0;
_gallerypages = (int) (0);
_maximagexcount = (int) (2);
_spacex = (int) (anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (4),mostCurrent.activityBA));
_spacey = (int) (anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (2.5),mostCurrent.activityBA));
mostCurrent._panel_largeimage = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._imageview_largeimage = new anywheresoftware.b4a.objects.ImageViewWrapper();
mostCurrent._listview_menu = new anywheresoftware.b4a.objects.ListViewWrapper();
mostCurrent._label_title = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._panel_label = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._edittext_discription = new anywheresoftware.b4a.objects.EditTextWrapper();
_last_update_fields = mostCurrent.__c.DateTime.Date(mostCurrent.__c.DateTime.getNow());
_lastid = (int) (0);
mostCurrent._scrollview2 = new anywheresoftware.b4a.objects.ScrollViewWrapper();
mostCurrent._glide = new com.glide.Hitex_Glide();
_start = (int) (0);
_limit = (int) (16);
mostCurrent._error_img = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
mostCurrent._error_img = anywheresoftware.b4a.keywords.Common.LoadBitmap(mostCurrent.__c.File.getDirAssets(),"oops.jpg");
return "";
}
/**
 * Opens the tapped group. The sender panel's tag holds its record; the image cursors and grid are
 * reset, the group grid is hidden, the images are requested, and the image grid is moved below the
 * description.
 */
public static String  _groupimage_click() throws Exception{
anywheresoftware.b4a.objects.PanelWrapper _panel = null;
reporte_images._imagesvalues _imgvalues = null;
giuseppe.salvi.icos.library.ICOSSlideAnimation _sa = null;
_panel = new anywheresoftware.b4a.objects.PanelWrapper();
_panel.setObject((android.view.ViewGroup)(anywheresoftware.b4a.keywords.Common.Sender(mostCurrent.activityBA)));
_imgvalues = (reporte_images._imagesvalues)(_panel.getTag());
_gallerypages = (int) (1);
_imagecount = (int) (0);
_countx = (int) (0);
_posy = (int) (0);
mostCurrent._scrollview2.getPanel().RemoveAllViews();
mostCurrent._scrollview2.setVisible(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._scrollview1.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._label_title.setText(BA.ObjectToCharSequence(_imgvalues.title));
mostCurrent._edittext_discription.setText(BA.ObjectToCharSequence(_imgvalues.description));
// Uses the same height-based text size as the group tile labels.
mostCurrent._edittext_discription.setTextSize((float) ((mostCurrent._activity.getHeight())/(double)anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (45))));
_get_images(BA.NumberToString(_imgvalues.id));
// The image grid now starts 1% of the height below the description box and runs to the bottom
// edge.
mostCurrent._scrollview2.setTop((int) (mostCurrent._edittext_discription.getTop()+mostCurrent._edittext_discription.getHeight()+anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (1),mostCurrent.activityBA)));
mostCurrent._scrollview2.setHeight((int) (anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (100),mostCurrent.activityBA)-mostCurrent._scrollview2.getTop()));
_sa = new giuseppe.salvi.icos.library.ICOSSlideAnimation();
// long titles scroll across the screen, short ones stay centred
if (mostCurrent._label_title.getText().length()>35) { 
// A title longer than 35 characters gets a label twice the screen width that starts fully
// off-screen on the left. It slides right by its own width plus 20% over 14 seconds and repeats.
mostCurrent._label_title.setWidth(anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (200),mostCurrent.activityBA));
mostCurrent._label_title.setLeft((int) (-mostCurrent._label_title.getWidth()));
mostCurrent._label_title.setGravity(anywheresoftware.b4a.keywords.Common.Bit.Or(anywheresoftware.b4a.keywords.Common.Gravity.RIGHT,anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL));
_sa.SlideToRight(mostCurrent.activityBA,"",(int) (mostCurrent._label_title.getWidth()+anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (20),mostCurrent.activityBA)),(long) (14000));
_sa.StartAnim((android.view.View)(mostCurrent._label_title.getObject()));
_sa.AutoRepeat();
 }else {
// A short title stops any running slide and goes back to a full-width centred label.
_sa.StopAnin((android.view.View)(mostCurrent._label_title.getObject()));
mostCurrent._label_title.setLeft((int) (0));
mostCurrent._label_title.setWidth(anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA));
mostCurrent._label_title.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.CENTER);
 };
return "";
}
/**
 * Shows the tapped image at full size: the map is emptied and refilled with only the large view
 * and the URL from the tile's tag, so this Download call carries just that image.
 */
public static String  _image_click() throws Exception{
anywheresoftware.b4a.objects.ImageViewWrapper _image = null;
giuseppe.salvi.icos.library.ICOSFadeAnimation _fa = null;
_image = new anywheresoftware.b4a.objects.ImageViewWrapper();
_image.setObject((android.widget.ImageView)(anywheresoftware.b4a.keywords.Common.Sender(mostCurrent.activityBA)));
mostCurrent._downloadimages_links.Clear();
mostCurrent._downloadimages_links.Put((Object)(mostCurrent._imageview_largeimage.getObject()),(Object)(_image.getTag()));
// CallSubDelayed2 has Download run on the imagedownloader later, not inline.
anywheresoftware.b4a.keywords.Common.CallSubDelayed2(processBA,(Object)(mostCurrent._imagedownloader.getObject()),"Download",(Object)(mostCurrent._downloadimages_links));
_fa = new giuseppe.salvi.icos.library.ICOSFadeAnimation();
_fa.FadeIn(mostCurrent.activityBA,"fadein",(long) (200));
_fa.StartAnim((android.view.View)(mostCurrent._panel_largeimage.getObject()));
_fa = new giuseppe.salvi.icos.library.ICOSFadeAnimation();
_fa.FadeIn(mostCurrent.activityBA,"fadein",(long) (200));
_fa.StartAnim((android.view.View)(mostCurrent._panel_largeimage.getObject()));
// The panel becomes visible right after its fade-in starts; _panel_largeimage_click hides it
// again.
mostCurrent._panel_largeimage.setVisible(anywheresoftware.b4a.keywords.Common.True);
return "";
}
/**
 * Parses one response body and turns each item into a tile. jobname is the Sender set by
 * _get_groups or _get_images, and any other name builds no tiles but still triggers the download
 * and hides the dialog.
 */
public static String  _jobdone(String _jobname,String _results) throws Exception{
anywheresoftware.b4a.objects.collections.Map _map1 = null;
anywheresoftware.b4a.objects.collections.Map _feeds = null;
anywheresoftware.b4a.objects.collections.List _nextsportrows = null;
anywheresoftware.b4a.objects.collections.List _portrows = null;
reporte_images._imagesvalues _imgvalues = null;
_json.Initialize(_results);
_map1 = new anywheresoftware.b4a.objects.collections.Map();
_feeds = new anywheresoftware.b4a.objects.collections.Map();
_nextsportrows = new anywheresoftware.b4a.objects.collections.List();
_portrows = new anywheresoftware.b4a.objects.collections.List();
if ((_jobname).equals("get_groups")) { 
_map1 = _json.NextObject();
_nextsportrows.setObject((java.util.List)(_map1.Get((Object)("reports"))));
// The server's last_update replaces the local value and goes out with the next page request.
mostCurrent._last_update_fields = BA.ObjectToString(_map1.Get((Object)("last_update")));
if (_nextsportrows.getSize()>0) { 
{
final int step16 = 1;
final int limit16 = (int) (_nextsportrows.getSize()-1);
// Indexes run from 0 to size - 1 in order, so tiles appear in the server's order.
for (int i = (int) (0) ; (step16 > 0 && i <= limit16) || (step16 < 0 && i >= limit16); i = ((int)(0 + i + step16)) ) {
_feeds.setObject((anywheresoftware.b4a.objects.collections.Map.MyMap)(_nextsportrows.Get(i)));
_imgvalues = new reporte_images._imagesvalues();
_imgvalues.Initialize();
_imgvalues.id = (int) (BA.ObjectToNumber(_feeds.Get((Object)("id"))));
// Group text fields carry a language suffix from main: with a language value of en the keys are
// title_en and description_en.
_imgvalues.title = BA.ObjectToString(_feeds.Get((Object)("title_"+mostCurrent._main._lang)));
_imgvalues.description = BA.ObjectToString(_feeds.Get((Object)("description_"+mostCurrent._main._lang)));
_imgvalues.largeimage = BA.ObjectToString(_feeds.Get((Object)("photo_url")));
_imgvalues.smallimage = BA.ObjectToString(_feeds.Get((Object)("photo_thumb")));
_createnewimage(anywheresoftware.b4a.keywords.Common.True,_imgvalues);
 }
};
 };
// The flag is cleared after every groups response, empty or not, so the next scroll to the bottom
// can ask for another page.
_sendnewrequest = anywheresoftware.b4a.keywords.Common.False;
 }else if((_jobname).equals("get_images")) { 
_map1 = _json.NextObject();
_nextsportrows.setObject((java.util.List)(_map1.Get((Object)("images"))));
if (_nextsportrows.getSize()>0) { 
{
final int step28 = 1;
final int limit28 = (int) (_nextsportrows.getSize()-1);
for (int i = (int) (0) ; (step28 > 0 && i <= limit28) || (step28 < 0 && i >= limit28); i = ((int)(0 + i + step28)) ) {
_feeds.setObject((anywheresoftware.b4a.objects.collections.Map.MyMap)(_nextsportrows.Get(i)));
_imgvalues = new reporte_images._imagesvalues();
_imgvalues.Initialize();
_imgvalues.id = (int) (BA.ObjectToNumber(_feeds.Get((Object)("id"))));
// Image entries use an unsuffixed title key and carry no description.
_imgvalues.title = BA.ObjectToString(_feeds.Get((Object)("title")));
_imgvalues.largeimage = BA.ObjectToString(_feeds.Get((Object)("photo_url")));
_imgvalues.smallimage = BA.ObjectToString(_feeds.Get((Object)("photo_thumb")));
_createnewimage(anywheresoftware.b4a.keywords.Common.False,_imgvalues);
 }
};
 };
 };
// The map is not cleared here, so each Download call gets every entry added since the map was last
// cleared in _activity_create or _image_click.
if (mostCurrent._downloadimages_links.getSize()>0) { 
anywheresoftware.b4a.keywords.Common.CallSubDelayed2(processBA,(Object)(mostCurrent._imagedownloader.getObject()),"Download",(Object)(mostCurrent._downloadimages_links));
 };
// Hides the dialog opened by the request whether or not any items came back.
anywheresoftware.b4a.keywords.Common.ProgressDialogHide();
return "";
}
/**
 * Styles a list view's single-line rows. Item height is the screen height divided by 0.7% of it,
 * for example 1600 / 11.2, about 142 pixels, with white centred text in a font loaded from the
 * assets.
 */
public static String  _listview_properties(anywheresoftware.b4a.objects.ListViewWrapper _listview) throws Exception{
_listview.getSingleLineLayout().setItemHeight((int) ((mostCurrent._activity.getHeight())/(double)anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (0.7),mostCurrent.activityBA)));
_listview.getSingleLineLayout().Label.setColor(anywheresoftware.b4a.keywords.Common.Colors.ARGB((int) (255),(int) (1),(int) (118),(int) (125)));
_listview.getSingleLineLayout().Label.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.White);
_listview.getSingleLineLayout().Label.setTextSize((float) ((mostCurrent._activity.getHeight())/(double)anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (50))));
_listview.getSingleLineLayout().Label.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.CENTER);
_listview.getSingleLineLayout().Label.setTypeface(anywheresoftware.b4a.keywords.Common.Typeface.LoadFromAssets("al-jazeera-arabic-regular.ttf"));
return "";
}
/**
 * Starts a 200 ms fade-out and hides the panel at once, so _activity_keypress sees it closed
 * immediately.
 */
public static String  _panel_largeimage_click() throws Exception{
giuseppe.salvi.icos.library.ICOSFadeAnimation _fa = null;
_fa = new giuseppe.salvi.icos.library.ICOSFadeAnimation();
_fa.FadeOut(mostCurrent.activityBA,"fadeout",(long) (200));
_fa.StartAnim((android.view.View)(mostCurrent._panel_largeimage.getObject()));
mostCurrent._panel_largeimage.setVisible(anywheresoftware.b4a.keywords.Common.False);
return "";
}
/**
 * Creates the JSON parser that every _jobdone call reuses.
 */
public static String  _process_globals() throws Exception{
_get_gallery = new anywheresoftware.b4a.samples.httputils2.httpjob();
_json = new anywheresoftware.b4a.objects.collections.JSONParser();
_sendnewrequest = anywheresoftware.b4a.keywords.Common.False;
;
return "";
}
/**
 * The bottom is reached when the scroll position plus the visible height reaches the content
 * height. The flag stops repeated requests until _jobdone or _amir_onerror clears it.
 */
public static String  _scrollview1_scrollchanged(int _position) throws Exception{
// load the next page of groups once the bottom is reached
if (mostCurrent._scrollview1.getHeight()+_position>=mostCurrent._scrollview1.getPanel().getHeight() && _sendnewrequest==anywheresoftware.b4a.keywords.Common.False) { 
_sendnewrequest = anywheresoftware.b4a.keywords.Common.True;
// With _limit at 16, the first time the bottom is reached _start moves from 0 to 16 and the second
// page is requested.
_start = (int) (_start+_limit);
_get_groups();
 };
return "";
}

    /**
     * The first instance creates processBA, and a later one finishes any older instance still held
     * in previousOne. The layout is then attached, and afterFirstLayout waits until the view has a
     * size.
     */
    @Override
	public void onCreate(android.os.Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mostCurrent = this;
		if (processBA == null) {
			processBA = new BA(this.getApplicationContext(), null, null, "com.renvarel.taghrib", "com.renvarel.taghrib.reporte_images");
			processBA.loadHtSubs(this.getClass());
	        BALayout.setDeviceScale(getApplicationContext().getResources().getDisplayMetrics().density);
		}
		else if (previousOne != null) {
			Activity previous = previousOne.get();
			if (previous != null && previous != this) {
                BA.LogInfo("Killing previous instance (reporte_images).");
				previous.finish();
			}
		}
        // Events stay paused until afterFirstLayout unpauses them.
        processBA.setActivityPaused(true);
        processBA.runHook("oncreate", this, null);
        // FEATURE_NO_TITLE has to be requested before setContentView below; together with the
        // fullscreen flag it removes the title and status bars.
        getWindow().requestFeature(android.view.Window.FEATURE_NO_TITLE);
        getWindow().setFlags(android.view.WindowManager.LayoutParams.FLAG_FULLSCREEN,
                android.view.WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // No activity context is shared until afterFirstLayout stores the new one.
        processBA.sharedProcessBA.activityBA = null;
        layout = new BALayout(this);
        setContentView(layout);
        afterFirstLayout = false;
        WaitForLayout waitForLayout = new WaitForLayout();
        // When the starter helper returns true, the first layout poll is posted here after 5 ms.
        if (anywheresoftware.b4a.objects.ServiceHelper.StarterHelper.startFromActivity(processBA, waitForLayout, true))
            BA.handler.postDelayed(waitForLayout, 5);
	}
 
    /**
     * Polls every 5 ms until the layout has a nonzero width, then pins the layout params to the
     * measured size and calls afterFirstLayout once; it stops if no activity is current or that
     * call has already happened.
     */
    static class WaitForLayout implements Runnable {
		public void run() {
			if (afterFirstLayout)
				return;
			if (mostCurrent == null)
				return;
			
            if (mostCurrent.layout.getWidth() == 0) {
				BA.handler.postDelayed(this, 5);
            } else {
				mostCurrent.layout.getLayoutParams().height = mostCurrent.layout.getHeight();
            	mostCurrent.layout.getLayoutParams().width = mostCurrent.layout.getWidth();
				afterFirstLayout = true;
				mostCurrent.afterFirstLayout();
            }
		}
    }
	/**
	 * Builds the activity context and wrapper, runs the process and activity globals, then raises
	 * activity_create and activity_resume. It returns early whenever another instance has become
	 * current, so a replaced instance raises nothing further.
	 */
	private void afterFirstLayout() {
        if (this != mostCurrent)
			return;
		activityBA = new BA(this, layout, processBA, "com.renvarel.taghrib", "com.renvarel.taghrib.reporte_images");
        
        processBA.sharedProcessBA.activityBA = new java.lang.ref.WeakReference<BA>(activityBA);
        // View ids restart from 0 for each new activity context.
        anywheresoftware.b4a.objects.ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        // In shell mode the runtime is told about the new activity before the globals run.
        if (BA.isShellModeRuntimeCheck(processBA)) {
			if (isFirst)
				processBA.raiseEvent2(null, true, "SHELL", false);
			processBA.raiseEvent2(null, true, "CREATE", true, "com.renvarel.taghrib.reporte_images", processBA, activityBA, _activity, anywheresoftware.b4a.keywords.Common.Density, mostCurrent);
			_activity.reinitializeForShell(activityBA, "activity");
        }
        initializeProcessGlobals();		
        initializeGlobals();
        
        BA.LogInfo("** Activity (reporte_images) Create, isFirst = " + isFirst + " **");
        // The first-time flag reaches _activity_create as _firsttime.
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		isFirst = false;
		// If mostCurrent changed during activity_create, resume is not raised for this instance.
		if (this != mostCurrent)
			return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (reporte_images) Resume **");
        processBA.raiseEvent(null, "activity_resume");
        // On API 11 and later, asks through reflection for the options menu to be rebuilt, so
        // onCreateOptionsMenu runs with the current menuItems.
        if (android.os.Build.VERSION.SDK_INT >= 11) {
			try {
				android.app.Activity.class.getMethod("invalidateOptionsMenu").invoke(this,(Object[]) null);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
    }
	/**
	 * Keeps items in the order added; onCreateOptionsMenu turns them into menu entries.
	 */
	public void addMenuItem(B4AMenuItem item) {
		if (menuItems == null)
			menuItems = new ArrayList<B4AMenuItem>();
		menuItems.add(item);
	}
	/**
	 * A hook that returns true takes over the menu. Otherwise each stored item becomes an entry
	 * whose click raises its lower-cased event name plus _click; with no items it returns false
	 * and no menu is shown.
	 */
	@Override
	public boolean onCreateOptionsMenu(android.view.Menu menu) {
		super.onCreateOptionsMenu(menu);
        try {
            if (processBA.subExists("activity_actionbarhomeclick")) {
                Class.forName("android.app.ActionBar").getMethod("setHomeButtonEnabled", boolean.class).invoke(
                    getClass().getMethod("getActionBar").invoke(this), true);
            }
        } catch (Exception e) {
			e.printStackTrace();
		}
        if (processBA.runHook("oncreateoptionsmenu", this, new Object[] {menu}))
            return true;
		if (menuItems == null)
			return false;
		for (final B4AMenuItem bmi : menuItems) {
			android.view.MenuItem mi = menu.add(bmi.title);
			if (bmi.drawable != null)
				mi.setIcon(bmi.drawable);
            if (android.os.Build.VERSION.SDK_INT >= 11) {
				try {
                    if (bmi.addToBar) {
				        android.view.MenuItem.class.getMethod("setShowAsAction", int.class).invoke(mi, 1);
                    }
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			mi.setOnMenuItemClickListener(new B4AMenuItemsClickListener(bmi.eventName.toLowerCase(BA.cul)));
		}
        
		return true;
	}	 
	@Override
	public boolean onOptionsItemSelected(android.view.MenuItem item) {
        // The action bar home button raises activity_actionbarhomeclick.
        if (item.getItemId() == android.R.id.home) {
        	processBA.raiseEvent(null, "activity_actionbarhomeclick");
        	return true;
        }
        else
            return super.onOptionsItemSelected(item); 
    }
    @Override
 public boolean onPrepareOptionsMenu(android.view.Menu menu) {
    super.onPrepareOptionsMenu(menu);
    processBA.runHook("onprepareoptionsmenu", this, new Object[] {menu});
    return true;
    
 }
 protected void onStart() {
    super.onStart();
    processBA.runHook("onstart", this, null);
}
protected void onStop() {
    super.onStop();
    processBA.runHook("onstop", this, null);
}
    public void onWindowFocusChanged(boolean hasFocus) {
       super.onWindowFocusChanged(hasFocus);
       if (processBA.subExists("activity_windowfocuschanged"))
           processBA.raiseEvent2(null, true, "activity_windowfocuschanged", false, hasFocus);
    }
	private class B4AMenuItemsClickListener implements android.view.MenuItem.OnMenuItemClickListener {
		private final String eventName;
		public B4AMenuItemsClickListener(String eventName) {
			this.eventName = eventName;
		}
        public boolean onMenuItemClick(android.view.MenuItem item) {
            processBA.raiseEventFromUI(item.getTitle(), eventName + "_click");
            return true;
        }
    }
    public static Class<?> getObject() {
		return reporte_images.class;
	}
    /**
     * Cached on first use: whether the keypress and keyup subs exist.
     */
    private Boolean onKeySubExist = null;
    private Boolean onKeyUpSubExist = null;
	/**
	 * On API 18 and later the back key is consumed at once and handled on a later handler turn
	 * through HandleKeyDelayed; other keys are handled inline.
	 */
	@Override
	public boolean onKeyDown(int keyCode, android.view.KeyEvent event) {
        if (processBA.runHook("onkeydown", this, new Object[] {keyCode, event}))
            return true;
		if (onKeySubExist == null)
			onKeySubExist = processBA.subExists("activity_keypress");
		if (onKeySubExist) {
            if (keyCode == anywheresoftware.b4a.keywords.constants.KeyCodes.KEYCODE_BACK &&
                android.os.Build.VERSION.SDK_INT >= 18) {
                HandleKeyDelayed hk = new HandleKeyDelayed();
                hk.kc = keyCode;
                BA.handler.post(hk);
                return true;
            }
            else {
                if (new HandleKeyDelayed().runDirectly(keyCode))
                    return true;
            }
		}
		return super.onKeyDown(keyCode, event);
	}
    private class HandleKeyDelayed implements Runnable {
        int kc;
        public void run() {
            runDirectly(kc);
        }
        /**
         * A null or true result from activity_keypress consumes the key, and a false result for
         * back finishes the activity. Here back finishes only when no large image is showing and
         * _gallerypages is neither 1 nor 2.
         */
        public boolean runDirectly(int keyCode) {
            Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keypress", false, keyCode);
            if (res == null || res == true) {
                return true;
            }
            else if (keyCode == anywheresoftware.b4a.keywords.constants.KeyCodes.KEYCODE_BACK) {
                finish();
                return true;
            }
            return false;
        }
        
    }
	/**
	 * A null or true result from activity_keyup consumes the key.
	 */
	@Override
	public boolean onKeyUp(int keyCode, android.view.KeyEvent event) {
        if (processBA.runHook("onkeyup", this, new Object[] {keyCode, event}))
            return true;
		if (onKeyUpSubExist == null)
			onKeyUpSubExist = processBA.subExists("activity_keyup");
		if (onKeyUpSubExist) {
			Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keyup", false, keyCode);
			if (res == null || res == true)
                return true;
		}
		return super.onKeyUp(keyCode, event);
	}
	@Override
	public void onNewIntent(android.content.Intent intent) {
        super.onNewIntent(intent);
		this.setIntent(intent);
        processBA.runHook("onnewintent", this, new Object[] {intent});
	}
    /**
     * Only the current, fully created instance raises activity_pause, passing its finishing state
     * as the user-closed flag. It then clears mostCurrent and stores itself in previousOne unless
     * it is finishing.
     */
    @Override 
	public void onPause() {
		super.onPause();
        if (_activity == null || this != mostCurrent)
            return;
		anywheresoftware.b4a.Msgbox.dismiss(true);
        BA.LogInfo("** Activity (reporte_images) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        if (mostCurrent != null)
            processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());		
        processBA.setActivityPaused(true);
        mostCurrent = null;
        if (!activityBA.activity.isFinishing())
			previousOne = new WeakReference<Activity>(this);
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        processBA.runHook("onpause", this, null);
	}
	@Override
	public void onDestroy() {
        super.onDestroy();
		previousOne = null;
        processBA.runHook("ondestroy", this, null);
	}
    /**
     * Becomes current at once, but raises activity_resume only through a posted ResumeMessage.
     */
    @Override 
	public void onResume() {
		super.onResume();
        mostCurrent = this;
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        if (activityBA != null) { //will be null during activity create (which waits for AfterLayout).
        	ResumeMessage rm = new ResumeMessage(mostCurrent);
        	BA.handler.post(rm);
        }
        processBA.runHook("onresume", this, null);
	}
    /**
     * Holds the activity weakly and raises activity_resume only if that same activity is still
     * current when the message runs.
     */
    private static class ResumeMessage implements Runnable {
    	private final WeakReference<Activity> activity;
    	public ResumeMessage(Activity activity) {
    		this.activity = new WeakReference<Activity>(activity);
    	}
		public void run() {
			if (mostCurrent == null || mostCurrent != activity.get())
				return;
			processBA.setActivityPaused(false);
            BA.LogInfo("** Activity (reporte_images) Resume **");
            if (mostCurrent != null)
                processBA.raiseEvent(mostCurrent._activity, "activity_resume", (Object[])null);
		}
    }
	@Override
	protected void onActivityResult(int requestCode, int resultCode,
	    android.content.Intent data) {
		// Results go to processBA first, then to any registered hook.
		processBA.onActivityResult(requestCode, resultCode, data);
        processBA.runHook("onactivityresult", this, new Object[] {requestCode, resultCode});
	}
	/**
	 * Raises the globals event, which runs _globals.
	 */
	private static void initializeGlobals() {
		processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
	}
    /**
     * Raises activity_permissionresult once for each permission, with true where the grant result
     * is 0, the value of PackageManager.PERMISSION_GRANTED.
     */
    public void onRequestPermissionsResult(int requestCode,
        String[] permissions, int[] grantResults) {
        for (int i = 0;i < permissions.length;i++) {
            Object[] o;
            if (grantResults[i] == 0)
                o = new Object[] {permissions[i], true};
            else
                o = new Object[] {permissions[i], false};
            processBA.raiseEventFromDifferentThread(null,null, 0, "activity_permissionresult", true, o);
        }
            
    }

}
