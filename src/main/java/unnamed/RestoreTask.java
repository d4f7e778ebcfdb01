/*
 * Copies the chosen files of one folder into a RestorePhotoVideo folder on external storage, off
 * the main thread. Each copy is then registered with the media store. When the copying ends, the
 * main thread shows the folder dialog and a toast. The selections are positions in the folder's
 * list in RecoveredFileStore, and those lists are read during the copy, not captured at the start.
 * A failed copy is logged and sets failed, which only changes the toast text; the loop goes on
 * with the next file.
 */
package unnamed;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Environment;
import android.provider.MediaStore;
import android.widget.Toast;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.channels.FileChannel;
import java.util.ArrayList;

public class  RestoreTask extends AsyncTask<Void,Void,Void> {
    Context context;
    int folderIndex;
    /**
     * Positions within the chosen folder's file list in filesByFolder.
     */
    ArrayList<Integer> selectedIndexes;
    Activity activity;
    /**
     * Written on the background thread and read in onPostExecute, which AsyncTask runs only after
     * doInBackground returns.
     */
    boolean failed;
    public RestoreTask(Context context,int folderIndex,ArrayList<Integer> selectedPositions,Activity activity){
        this.context=context;
        this.folderIndex=folderIndex;
        selectedIndexes=selectedPositions;
        this.activity=activity;
    }

    @Override
    protected Void doInBackground(Void... voids) {
        copySelectedFiles();
        return null;
    }

    @Override
    protected void onPostExecute(Void aVoid) {
        RestoreFolderDialog folderDialog = new RestoreFolderDialog(activity);
        folderDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        folderDialog.show();
        // With an empty selection, the loop does nothing, failed stays false, and the success text
        // is shown.
        Toast.makeText(context, failed ? "Some files could not be restored !" : "Restoring Completed Please Check your gallery !", Toast.LENGTH_LONG).show();
    }

    public void copySelectedFiles(){
        String folderName=RecoveredFileStore.folderNames.get(folderIndex);
        String destinationPath =Environment.getExternalStorageDirectory().getPath() + "/RestorePhotoVideo/";

        File restoreDir=new File(destinationPath);
        if(!restoreDir.exists()){
            restoreDir.mkdir();
        }
        for(int i=0; i <selectedIndexes.size(); i++){
            File src=RecoveredFileStore.filesByFolder.get(folderName).get(selectedIndexes.get(i));
            String name=src.getName();
            // The base name is all before the last dot, and the extension keeps its dot and is
            // lowercased, e.g. "IMG.JPG" gives "IMG" and ".jpg". A name with no dot has no
            // extension.
            int dot=name.lastIndexOf(".")<0 ? name.length() : name.lastIndexOf(".");
            String extension=name.substring(dot).toLowerCase();
            name=name.substring(0,dot);
            try {
                // The copy keeps the source name with its extension lowercased. A file of that
                // name already in the folder is overwritten.
                File dest=new File(destinationPath,name.concat(extension));

                copyFile(src,dest);
                ContentResolver contentResolver=context.getContentResolver();
                ContentValues contentValues=new ContentValues();
                // Only .jpg and .png get a MIME type. Other extensions are still inserted into the
                // images table, without one.
                if(extension.equals(".jpg")){
                    contentValues.put(MediaStore.MediaColumns.MIME_TYPE,"image/jpeg");
                }
                if(extension.equals(".png")){
                    contentValues.put(MediaStore.MediaColumns.MIME_TYPE,"image/png");
                }
                // The absolute path of the copy, the same file as dest.
                contentValues.put(MediaStore.MediaColumns.DATA,destinationPath + name + extension);
                contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,contentValues);
            } catch (IOException e) {
                e.printStackTrace();
                failed=true;
            }
        }
    }
    /**
     * Transfers the whole source through file channels. Try-with-resources closes both files even
     * if the transfer throws, and an existing destination is truncated when it is opened.
     */
    public void copyFile(File sourceFile, File destFile) throws IOException {
        try (FileInputStream fis = new FileInputStream(sourceFile);
             FileOutputStream fos = new FileOutputStream(destFile)) {

            FileChannel src = fis.getChannel();
            FileChannel dest = fos.getChannel();

            src.transferTo(0, src.size(), dest);
        }
    }
}
