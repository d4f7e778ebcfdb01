/*
 * Turns a screen height and width in pixels into a ScreenMetrics holding whole-pixel fractions of
 * each, from 1 to 50 percent. calculate fills the height fields first and then the width fields on
 * the same object.
 */
package unnamed;

public class ScreenMetricsCalculator {
   private final int percentBase=100;

   public ScreenMetrics calculate(int height, int width)
   {
      return this.applyWidthPercents(this.applyHeightPercents(new ScreenMetrics(),height),width);
   }

   public ScreenMetrics applyHeightPercents(ScreenMetrics metrics,int height)
   {
      metrics.height=height;
      // Integer division truncates, and multiplying before dividing keeps precision. Height 1920
      // gives heightPct1 19 and heightPct5 96, not 5 × 19 = 95.
      metrics.heightPct1=(height/percentBase);
      metrics.heightPct2=((height*2)/percentBase);
      metrics.heightPct3=((height*3)/percentBase);
      metrics.heightPct4=((height*4)/percentBase);
      metrics.heightPct5=((height*5)/percentBase);
      metrics.heightPct10=((height*10)/percentBase);
      metrics.heightPct15=((height*15)/percentBase);
      metrics.heightPct20=((height*20)/percentBase);
      metrics.heightPct25=((height*25)/percentBase);
      metrics.heightPct30=((height*30)/percentBase);
      metrics.heightPct35=((height*35)/percentBase);
      metrics.heightPct40=((height*40)/percentBase);
      metrics.heightPct45=((height*45)/percentBase);
      metrics.heightPct50=((height*50)/percentBase);
      return metrics;
   }

   /**
    * Works on the object passed in and returns it, so it can be chained after applyHeightPercents.
    */
   public ScreenMetrics applyWidthPercents(ScreenMetrics metrics,int width)
   {
      metrics.width=width;
      // Width 1080 gives widthPct1 10 and widthPct3 32, since 3240 / 100 truncates to 32.
      metrics.widthPct1=(width/percentBase);
      metrics.widthPct2=((width*2)/percentBase);
      metrics.widthPct3=((width*3)/percentBase);
      metrics.widthPct4=((width*4)/percentBase);
      metrics.widthPct5=((width*5)/percentBase);
      metrics.widthPct10=((width*10)/percentBase);
      metrics.widthPct15=((width*15)/percentBase);
      metrics.widthPct20=((width*20)/percentBase);
      metrics.widthPct25=((width*25)/percentBase);
      metrics.widthPct30=((width*30)/percentBase);
      metrics.widthPct35=((width*35)/percentBase);
      metrics.widthPct40=((width*40)/percentBase);
      metrics.widthPct45=((width*45)/percentBase);
      metrics.widthPct50=((width*50)/percentBase);
      return metrics;
   }

}
