/*
 * Fills the top-level grid with one cell per folder in RecoveredFileStore. Each cell shows
 * thumbnails of the folder's first two files, or a placeholder where the folder has fewer. The
 * count comes from the size of filesByFolder, while cells look up folders by position in
 * folderNames, so both must hold the same folders. The decoder pair repeats FileGridAdapter's but
 * divides by the fixed sampleDivisor instead of the measured cell size.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.io.File;
import java.io.FileInputStream;

import valbetix.recoverdeletedfiles.R;

public class FolderGridAdapter extends BaseAdapter {
    private Context context;
    public  FolderGridAdapter(Context c){
        context=c;
    }

    @Override
    public int getCount() {
        return RecoveredFileStore.filesByFolder.size();
    }

    @Override
    public Object getItem(int i) {
        return RecoveredFileStore.filesByFolder.get(RecoveredFileStore.folderNames.get(i));
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        if (view == null) {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            view = inflater.inflate(R.layout.item_maingridview, viewGroup, false);
        }
        ImageView firstImage = (ImageView) view.findViewById(R.id.grid_item_image1);
        ImageView secondImage = (ImageView) view.findViewById(R.id.grid_item_image2);
       TextView name = (TextView) view.findViewById(R.id.folder);

        // Every cell gets this same label, whatever folder it shows.
        name.setText(" More  " );
        int fileCount = RecoveredFileStore.filesByFolder.get(RecoveredFileStore.folderNames.get(i)).size();
        // Both image views are set on every bind, the placeholder included, so a recycled cell
        // never keeps another folder's thumbnails.
        if (fileCount >= 1) {

            firstImage.setImageBitmap(loadThumbnail(RecoveredFileStore.filesByFolder.get(RecoveredFileStore.folderNames.get(i)).get(0)));

        } else {
            firstImage.setImageResource(R.drawable.no_image);
        }
        if (fileCount >= 2) {

            secondImage.setImageBitmap(loadThumbnail(RecoveredFileStore.filesByFolder.get(RecoveredFileStore.folderNames.get(i)).get(1)));

        } else {
            secondImage.setImageResource(R.drawable.no_image);
        }
        return view;
    }

    /**
     * Fixed target for the longer side. For example, 4000x3000 gives 20, which the decoder rounds
     * down to 16, so the thumbnail is about 250 pixels wide.
     */
    static int sampleDivisor = 200;

    /**
     * Returns 0 if the file cannot be read or its longer side is under 200 pixels; the decoder
     * treats 0 as full size.
     */
    public static int computeSampleSize(File f) {
        int size=0;
        try {
            FileInputStream fis = new FileInputStream(f);
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeStream(fis, null, options);
            fis.close();

            if (options.outHeight >= options.outWidth) {
                size = options.outHeight / sampleDivisor;
            } else {
                size = options.outWidth / sampleDivisor;
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        return size;
    }
    /**
     * Needs a second stream because the bounds pass consumed the first. Returns null on any
     * failure, which blanks the image view it is given to.
     */
    public static Bitmap loadThumbnail(File f) {
        Bitmap bitmap = null;
        try {
            FileInputStream fis = new FileInputStream(f);
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inPreferredConfig = Bitmap.Config.RGB_565;
            options.inSampleSize = computeSampleSize(f);
            bitmap = BitmapFactory.decodeStream(fis, null, options);
            fis.close();

        } catch (Exception ex) {
            ex.printStackTrace();
        }

        return bitmap;
    }
}
