/*
 * Builds what the on-device web server sends to a browser. The main page is an asset template
 * whose placeholders are filled with markup. That markup comes from MediaManager's current photo
 * and video selection, the device folders from FileOperations, and whether PTABilling reports the
 * pro version. The file also builds comma-separated name lists of the selected photos and videos,
 * and the about page. Media and folder names pass through htmlText before they enter markup. A
 * single lazily made instance serves the instance methods; the static readers need none.
 */
package com.callevik;

import android.content.Context;
import android.content.res.AssetManager;
import android.text.TextUtils;

import com.callevik.billing.PTABilling;
import com.callevik.gallery.MediaFolder;
import com.callevik.model.assets.CommonFile;

import java.io.IOException;
import java.io.InputStream;
import java.util.Collection;

import javax.servlet.ServletOutputStream;

public class HTMLManager {
    private volatile static HTMLManager instance;

    //DCL
    public static HTMLManager getInstance() {
        // Double-checked locking: the volatile field lets this unlocked check see a fully built
        // instance. The second check inside the lock stops two threads that both saw null from
        // each making an instance.
        if (instance == null) {
            synchronized (HTMLManager.class) {
                if (instance == null) {
                    instance = new HTMLManager();
                }
            }
        }
        return instance;
    }

    private HTMLManager() {
        //Hide the constructor
    }

    public static String readHTML(Context context, String templateName) throws IOException {
        AssetManager am = context.getAssets();
        InputStream is = am.open(templateName);
        // The whole asset goes into a buffer sized by available(), filled by one read call, and is
        // decoded with the platform default charset.
        byte[] bytes = new byte[is.available()];
        is.read(bytes);
        is.close();

        return new String(bytes);

    }

    public static String getAboutHtml(Context context, String aboutFilename) {
        String s = null;
        try {
            s = readHTML(context, aboutFilename);
        } catch (IOException e) {
            Utils.errorToLog("Read AboutPhone.html failed", e);
        }
        // The rate button is inserted only when a market address exists; otherwise the placeholder
        // stays in the returned text.
        if (Utils.getMarketURI(context) != null) {
            String btn = "<div class=\"GenericButtonWrapper\"><a href=\"RateThisApp\">" +
                    "                <div id=\"ButtonSelectPhotos\" class=\"GenericButtonDiv\">" +
                    "                    Rate this app                           </div></a>" +
                    "         </div> ";
            s = s.replace("<RATETHISAPP_BUTTON>", btn);
        }
        return s;
    }


    public void giveHTMLRoot(Context context, ServletOutputStream out) throws IOException {


        // Unlike getAboutHtml, a failed template read is not logged here but propagates to the
        // caller as IOException.
        String templateName = "template.html";
        String s = readHTML(context, templateName);

        // A placeholder whose condition fails is not replaced; with no videos selected,
        // <IPHONE_VIDEOS> and both video hint placeholders remain in the page as written.
        if (MediaManager.SINGLETON.getVideoSize() > 0) {
            s = s.replace("<DOWNLOAD_VIDEOS_WARNING>", do_DOWNLOAD_VIDEOS_WARNING())//check videos warning
                    .replace("<IPHONE_VIDEOS>", do_IPHONE_VIDEOS())//videos section
                    .replace("<VIDEOS_RIGHT_CLICK_TIP>", do_VIDEOS_RIGHT_CLICK_TIP());
        }
        //check photos
        if (MediaManager.SINGLETON.getPhotoSize() > 0) {
            s = s.replace("<DOWNLOAD_ALL_LABEL>", do_DOWNLOAD_ALL_LABEL())//zip download section
                    .replace("<IPHONE_FILES>", do_IPHONE_FILES())//files section
                    .replace("<DOWNLOAD_PHOTOS_LABEL>", do_DOWNLOAD_PHOTOS_LABEL());//label showing the # of selected files to download
        } else {
            // With no photos selected, the label takes the fixed zero text and the zip section
            // becomes instructions; <IPHONE_FILES> is not replaced in this branch.
            s = s.replace("<DOWNLOAD_PHOTOS_LABEL>", do_DOWNLOAD_PHOTOS_LABEL_EMPTY())//label
                    .replace("<DOWNLOAD_ALL_LABEL>", do_DOWNLOAD_ALL_LABEL_EMPTY());//label
        }
        //check albums
        s = s.replace("<ALBUM_SELECTION_DROPDOWN>", do_ALBUM_SELECTION_DROPDOWN(context));

        // Non-pro users get the lite uploader name and a logo with an upgrade link; pro users get
        // the full uploader and the plain logo.
        if (!PTABilling.INSTANCE.isPRO()) {
            s = s.replace("<SWF_UPLOADER_NAME>", "uploader_lite")
                    .replace("<WEB_PAGE_LOGO>", "<div><a href=\"/main/home\" class=\"logo\" " +
                            "style='padding:9px 0 0' >PHOTO <strong>TRANSFER</strong> APP</a> <span class=\"btn_upgrade_span\"><a class=\"btn_upgrade\" href=\"javascript:sendXRequestDialogLite()\"> <span class=\"btn_upgrade_arrow\"></span> UPGRADE! </a></span></div>");
        } else {
            s = s.replace("<SWF_UPLOADER_NAME>", "uploader")
                    .replace("<WEB_PAGE_LOGO>", "<a href=\"/main/home\" class=\"main-logo\" >PHOTO <strong>TRANSFER</strong> APP</a>");
        }

        // Nothing is flushed or closed here; the stream stays with the caller.
        out.write(s.getBytes());

    }

    /**
     * The names of the selected photos, comma separated, for a device that then fetches each one
     * by name (MediaManager.getPathFile).
     */
    public void giveHTMLPhotosCsv(Context context, ServletOutputStream out) throws IOException {
        out.write(namesCsv(MediaManager.SINGLETON.getPhotoList()).getBytes());
    }

    /**
     * As giveHTMLPhotosCsv, for the selected videos.
     */
    public void giveHTMLVideosCsv(Context context, ServletOutputStream out) throws IOException {
        out.write(namesCsv(MediaManager.SINGLETON.getVideoList()).getBytes());
    }

    /**
     * Names are joined as they are, with no escaping: a.jpg and b.jpg give "a.jpg,b.jpg", and an
     * empty collection gives an empty string.
     */
    private static String namesCsv(Collection<? extends CommonFile> files) {
        StringBuilder csv = new StringBuilder();
        for (CommonFile file : files) {
            // A comma goes in before every name except the first, so no separator leads or trails.
            if (csv.length() > 0) {
                csv.append(",");
            }
            csv.append(file.getName());
        }
        return csv.toString();
    }

    private CharSequence do_ALBUM_SELECTION_DROPDOWN(Context context) {
        StringBuilder albumMenu = new StringBuilder();
        albumMenu.append("<form action=\"/create_album.action\" method=\"post\">" +
                "<div class=\"centered margin-t20\" id=\"albumDestinationDiv\">" +
                "<div class=\"col-2 ui-dark rad-l form\"><strong>SAVE TO ALBUM:</strong></div>" +
                "<div class=\"col-2 ui-rounded rad-r\"><select id=\"albumSelector\" onChange=\"handleAlbumSelectionChanged()\" class=\"selectorDropDownIphone\" >");

        Collection<MediaFolder> folders = FileOperations.INSTANCE.queryFolders(context);

        MediaFolder currentFolder = MediaManager.SINGLETON.getSelectedUploadAlbum();

        for (MediaFolder folder : folders) {
            // Null entries in the folder collection are skipped rather than written as options.
            if (folder == null) {
                continue;
            }
            albumMenu.append("<option value=\"").append(folder.getId()).append("\"");
            // Only the folder whose id equals the selected upload album's id is marked SELECTED,
            // so the dropdown opens on the current album. Ids are compared with equals, so two
            // folder objects for the same album match.
            albumMenu.append(currentFolder.getId().equals(folder.getId()) ? " SELECTED " : "");
            albumMenu.append(" >");

            // The name is escaped, while the id in the value attribute is appended as it is.
            albumMenu.append(htmlText(folder.getName())).append("</option>\n");
        }

        albumMenu.append("</select></div></div> <div class=\"centered margin-t30\">" +
                "<div class=\"col-4\">" +
                "<div class=\"col-1 ui-dark rad-l form\"><strong>CREATE ALBUM:</strong></div></div>" +
                "<div class=\"col-forth\"> <label><input type=\"text\" id=\"newAlbumName\" name=\"newAlbumName\" " +
                "class=\"col-2 ui-rounded rad-0\"><input type=\"submit\" onClick=\"handleCreateNewAlbum()\" " +
                "value=\"CREATE ALBUM\" id=\"submitNewAlbumForm\" class=\"button-2 ui-yellow rad-r\">" +
                "</label></div></div></form>");

        return albumMenu.toString();
    }

    private String do_IPHONE_VIDEOS() {
        StringBuilder sb = new StringBuilder("<div>");

        // Each video becomes a thumbnail cell that links to its full-resolution asset by id, with
        // its escaped name as caption, all inside one wrapping div.
        for (CommonFile file : MediaManager.SINGLETON.getVideoList()) {
            String redirectLink = "/assetman/asset/fullres/" + file.getId();
            sb.append("<div class=\"thumbCell\"><div class=\"thumbPhoto video\">" +
                    "<div class=\"thumb-frame\"><a href=\"").append(redirectLink).append("\">" +
                    "<img src=\"/assetman/asset/thumbnail/").append(file.getId()).append("\">" +
                    "<br/>").append(htmlText(file.getName())).append("</a></div></div></div>");//video
        }
        sb.append("</div>");

        return sb.toString();
    }

    private String do_IPHONE_FILES() {
        StringBuilder sb = new StringBuilder();

        for (CommonFile photo : MediaManager.SINGLETON.getPhotoList()) {
            // Each photo gets a lightbox link to its screen-size asset, a thumbnail, its escaped
            // name, and Medium res and Full res links that open a new tab. Unlike the video list,
            // there is no outer wrapper div.
            sb.append("<div class=\"thumbCell\"><div class=\"thumbPhoto\"><div class=\"thumb-frame\"><a href=\"/assetman/asset/screen/").append(photo.getId()).append("\" " +
                    " rel=\"lightbox[transfer]\"><img src=\"/assetman/asset/thumbnail/").append(photo.getId()).append("\"/>" +
                    "</a><br/>").append(htmlText(photo.getName())).append(" <br>" +
                    "<a href=\"/assetman/asset/screen/").append(photo.getId()).append("\" target=\"_blank\">Medium res</a> | <a href=\"/assetman/asset/fullres/").append(photo.getId()).append("\" target=\"_blank\">Full res</a></div></div></div>");
        }
        return sb.toString();
    }

    private static String htmlText(Object value) {
        // String.valueOf turns a null name into the text "null" before TextUtils.htmlEncode
        // escapes characters such as <, >, & and quotes.
        return TextUtils.htmlEncode(String.valueOf(value));
    }

    private String do_DOWNLOAD_PHOTOS_LABEL() {
        int selectedFiles = MediaManager.SINGLETON.getPhotoSize();
        int selectedVideos = MediaManager.SINGLETON.getVideoSize();

        StringBuilder labels = new StringBuilder();

        // Builds an English count phrase with a plural s. For example, 3 photos and 1 video give
        // "3 photos and 1 video are ready to be downloaded to your PC", and a single photo alone
        // gives "1 photo is ready to be downloaded to your PC". Both counts at zero give an empty
        // string.
        if (selectedFiles > 0) {
            labels.append(selectedFiles).append(" photo");
            if (selectedFiles > 1)
                labels.append("s");
        }
        if (selectedVideos > 0) {
            if (selectedFiles > 0)
                labels.append(" and ");
            labels.append(selectedVideos).append(" video");
            if (selectedVideos > 1)
                labels.append("s");

        }
        // The verb follows the combined count: a total of 1 takes "is", and any larger total takes
        // "are".
        int selectedAll = selectedFiles + selectedVideos;
        if (selectedAll == 1)
            labels.append(" is ready to be downloaded to your PC");

        if (selectedAll > 1)
            labels.append(" are ready to be downloaded to your PC");

        return labels.toString();

    }

    /**
     * Zip section whose link fetches the selected photos from /CalleVik/photos.zip.
     */
    private String do_DOWNLOAD_ALL_LABEL() {
        return "<div class=\"divider center\"><br><br>" +
                "<h1 class=\"c-yellow\">" +
                "<img src=\"/app_resources_x/web-connect-u-photos2x.png\" alt=\"\" width=\"76\" height=\"76\">" +
                "<br><strong>Photos</strong> Selected on Device</h1><div class=\"top-section selection\">" +
                "<div class=\"centered padding-t10\" id=\"DownloadButtonsDiv\">" +
                "<div class=\"col-2\"><div class=\"col-1 ui-dark rad-l form medium\">" +
                "<strong>Download</strong> selected photos <strong>as zip file</strong></div></div>" +
                "<div class=\"col-2\"><div class=\"col-1 left\"><a class=\"button-2 ui-yellow rad-r\" " +
                "href=\"/CalleVik/photos.zip\"><strong>DOWNLOAD</strong></a></div></div>" +
                "<div class=\"col-1 padding-t10 medium\"><strong>Hint</strong>: " +
                "Right-click the link and choose 'Save target as...' or 'Save linked file as...' to specify where to save the zip file." +
                "</div></div></div> </div>";
    }

    /**
     * Shown in place of the zip section when no photos are selected; its link reloads the page.
     */
    private String do_DOWNLOAD_ALL_LABEL_EMPTY() {
        return "<div class=\"col-1 padding-t10 center big\"><br/><br/>Follow the instructions given on your device<br/> to choose the photos and videos you want to download to your PC and than press <a href=\"javascript:location.reload(true)\"><strong>Refresh</strong></a> button to see selected files on this page!</div>";
    }

    private String do_DOWNLOAD_PHOTOS_LABEL_EMPTY() {
        return "0 photos are ready to be downloaded to your PC";
    }


    /**
     * Package-private, unlike the other snippet builders; used only when videos are selected, it
     * recommends a desktop application and opens its page in a new tab.
     */
    String do_DOWNLOAD_VIDEOS_WARNING() {

        return "<div class=\"divider center\"><br><br>" +
                "<h1 class=\"c-yellow\">" +
                "<img src=\"/app_resources_x/web-connect-u-videos2x.png\" alt=\"\" width=\"76\" height=\"76\">" +
                "<br><strong>Videos</strong> Selected on Device</h1>" +
                "<div id=\"VideosWarningDiv\" class=\"centered-70 padding-5-20\">" +
                "<strong class=\"txt-yellow\">Important:</strong> " +
                "You have selected photos and videos to be downloaded to your computer." +
                " <br><strong>We recommend to use our desktop application to transfer videos and photos together.</strong>" +
                "<br><a class=\"button f-none\" href=\"https://www.desktop-app.example/desktop\" " +
                "target=\"_blank\"><strong>Learn More</strong></a></div></div>";
    }

    /**
     * Hints that go with the video list, including renaming a file to .MOV and downloading one
     * video at a time.
     */
    String do_VIDEOS_RIGHT_CLICK_TIP() {
        return "<div class=\"divider small center padding-t20\">" +
                "<span class=\"centered-70 padding-5-20\">" +
                "<strong>Hints:</strong> Try right-cliking over the link and choosing <strong>Save target as...</strong> or <strong>Save linked file as...</strong> " +
                "to specify a place on your hard drive to save your video. <strong>Rename it to .MOV</strong> if it gets saved with .HTML extension. " +
                "Downloading videos <strong>may take some time</strong>." +
                " You can only download <strong>one video at a time</strong>.</span></div>";
    }

}
