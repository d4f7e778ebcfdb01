/*
 * Fills a grid with thumbnails of the files in one folder of RecoveredFileStore. folderIndex picks
 * a name from folderNames, and that name picks the file list in filesByFolder. A cell shows a tick
 * and a selected background when ImageView_Activity.selectedPositions holds its position. The
 * static decoder pair reads each file twice: once for its bounds, to choose a sample size from the
 * measured cell size, and once for the pixels.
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

import java.io.File;
import java.io.FileInputStream;

import valbetix.recoverdeletedfiles.R;
import valbetix.recoverdeletedfiles.image.ImageView_Activity;

public class FileGridAdapter extends BaseAdapter {
    Context context;
    /**
     * Position in RecoveredFileStore.folderNames. The count, item and cell lookups all re-read the
     * shared lists through it, so changes there show on the next redraw.
     */
    int folderIndex;
    public FileGridAdapter(Context context,int folderIndex){
        this.context=context;
        this.folderIndex=folderIndex;
    }

    @Override
    public int getCount() {
        return RecoveredFileStore.filesByFolder.get(RecoveredFileStore.folderNames.get(folderIndex)).size();
    }

    @Override
    public Object getItem(int position) {
        return RecoveredFileStore.filesByFolder.get(RecoveredFileStore.folderNames.get(folderIndex)).get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;
        if (view == null) {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            view = inflater.inflate(R.layout.image_activity_grid_item, parent, false);
        }
        ImageView imageView = (ImageView) view.findViewById(R.id.imagepreview);
        ImageView tickImage = (ImageView) view.findViewById(R.id.imageViewframe);
        // The selection is read on every bind, so ticks only follow a change to the selection set
        // once the grid is redrawn.
        boolean selected = ImageView_Activity.selectedPositions.contains(position);
        tickImage.setVisibility(selected ? View.VISIBLE : View.INVISIBLE);
        // A recycled cell may carry another position's selection.
        view.setBackgroundResource(selected ? R.drawable.gridviewitemselected : R.drawable.gridviewitem);

        // Decodes on the calling thread each time a cell is bound. A failed decode gives null,
        // which leaves the cell's image empty.
        imageView.setImageBitmap(loadThumbnail(RecoveredFileStore.filesByFolder.get(RecoveredFileStore.folderNames.get(folderIndex)).get(position)));

        return view;
    }

    /**
     * Divides by SquareLinearLayout.itemSize, the measured cell size, or 200 before any cell is
     * measured. For example, 4000x3000 with itemSize 290 gives 13, which the decoder rounds down
     * to 8.
     */
    public static int computeSampleSize(File f) {
        // Stays 0 if the file cannot be read, and is also 0 when the longer side is shorter than
        // the cell; the decoder treats any sample size of 1 or less as full size.
        int size=0;
        try {
            FileInputStream fis = new FileInputStream(f);
            BitmapFactory.Options options = new BitmapFactory.Options();
            // Parses only the header: outWidth and outHeight are filled and no pixel memory is
            // allocated.
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeStream(fis, null, options);
            fis.close();

            // Dividing the longer side and rounding down keeps that side at least the cell size,
            // e.g. 4000/8 = 500 against a cell of 290.
            if (options.outHeight >= options.outWidth) {
                size = options.outHeight / SquareLinearLayout.itemSize;
            } else {
                size = options.outWidth / SquareLinearLayout.itemSize;
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        return size;
    }
    /**
     * Opens a fresh stream because the bounds pass used up the first one. RGB_565 stores two bytes
     * per pixel instead of four and drops transparency.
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
