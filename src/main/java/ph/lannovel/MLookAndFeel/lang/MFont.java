package ph.lannovel.MLookAndFeel.lang;

import java.awt.Font;
import java.awt.FontFormatException;
import java.io.IOException;

/**
 * <h1>MFont</h1>
 * <h2>Description:</h2>
 * <p>
 * A Lookup Class that contains methods that will output a Font
 * based in its parameter.
 * <p>
 */
public class MFont {
	
	/*
	 * Predefined default font sizes.
	 */
	public static final int EXTRASMALL = 10;
	/**
	 * These are point sizes and are not declared in ascending order: NORMAL (19) falls between BIG
	 * (18) and EXTRABIG (22).
	 */
	public static final int SMALL = 13;
	public static final int BIG = 18;
	public static final int EXTRABIG = 22;
	public static final int SUPERBIG = 28;
	public static final int NORMAL = 19;
	public static final int SUBHEADER = 30;
	public static final int HEADER = 42;
	
	/**
	 * Returns Roboto-Light.ttf, Font Size 15
	 * @return Roboto-Light.ttf as Font, Size 15 pt
	 */
	public static Font robotoLight(){
		// The no-argument Roboto methods default to 15 pt, while the Segoe ones default to 18 pt.
		return robotoLight(15);
	}
	/**
	 * Returns Roboto-Light.ttf
	 * @param Size Allows the declaration of specific font size.
	 * @return Roboto-Light.ttf as Font
	 */
	public static Font robotoLight(int Size){
		
		// Each call reads and parses the font file again and returns a new Font, so callers that
		// need the same font often should keep the result.
		try{
			
			// Font.createFont returns a plain font at 1 pt, so a size must always be derived from
			// it before use.
			Font f = Font.createFont(Font.TRUETYPE_FONT, MLookAndFeel.class.getResourceAsStream("/ph/lannovel/lang/MLookAndFeel/fonts/Roboto-Light.ttf"));
			// The size has to reach deriveFont as a float, because deriveFont(int) sets the style
			// and would leave the size at 1 pt.
			float z = Float.valueOf(Size);
			return f.deriveFont(z);
		
		} catch (FontFormatException | IOException e){
			
			e.printStackTrace();
			// This fallback is plain style at the requested size. If the family is not
			// installed, AWT substitutes its default logical font.
			return new Font("Arial Narrow",Font.PLAIN, Size);
		
		}
	}
	
	/**
	 * Returns Roboto-Regular.ttf, Font Size 15
	 * @return Roboto-Regular.ttf as Font, Size 15 pt
	 */
	public static Font robotoRegular(){
		return robotoRegular(15);
	}
	/**
	 * Returns Roboto-Regular.ttf
	 * @param Size Allows the declaration of specific font size.
	 * @return Roboto-Regular.ttf as Font
	 */
	public static Font robotoRegular(int Size){
		
		try{
			
			Font f = Font.createFont(Font.TRUETYPE_FONT, MLookAndFeel.class.getResourceAsStream("/ph/lannovel/lang/MLookAndFeel/fonts/Roboto-Regular.ttf"));
			float z = Float.valueOf(Size);
			return f.deriveFont(z);
		
		} catch (Exception e){
			
			e.printStackTrace();
			return new Font("Arial Narrow",Font.PLAIN, Size);
		
		}
	}
	
	/**
	 * Returns Roboto-Thin.ttf, Font Size 15
	 * @return Roboto-Thin.ttf as Font, Size 15 pt
	 */
	public static Font robotoThin(){
		return robotoThin(15);
	}
	/**
	 * Returns Roboto-Thin.ttf
	 * @param Size Allows the declaration of specific font size.
	 * @return Roboto-Thin.ttf as Font
	 */
	public static Font robotoThin(int Size){
		
		try{
			
			Font f = Font.createFont(Font.TRUETYPE_FONT, MLookAndFeel.class.getResourceAsStream("/ph/lannovel/lang/MLookAndFeel/fonts/Roboto-Thin.ttf"));
			float z = Float.valueOf(Size);
			return f.deriveFont(z);
		
		} catch (Exception e){
			
			e.printStackTrace();
			return new Font("Arial Narrow",Font.PLAIN, Size);
		
		}
	}
	
	/**
	 * Returns segoeuil.ttf, Font Size 18
	 * @return segoeuil.ttf as Font, Size 18 pt
	 */
	public static Font segoeLight(){
		return segoeLight(18);
	}
	/**
	 * Returns segoeuil.ttf
	 * @param Size Allows the declaration of specific font size.
	 * @return segoeuil.ttf as Font
	 */
	public static Font segoeLight(int Size){
		
		try{
			
			Font f = Font.createFont(Font.TRUETYPE_FONT, MLookAndFeel.class.getResourceAsStream("/ph/lannovel/lang/MLookAndFeel/fonts/segoeuil.ttf"));
			float z = Float.valueOf(Size);
			return f.deriveFont(z);
		
		} catch (Exception e){
			
			e.printStackTrace();
			return new Font("Arial Narrow",Font.PLAIN, Size);
		
		}
	}
	
	/**
	 * Returns segoeuisl.ttf, Font Size 18
	 * @return segoeuisl.ttf as Font, Size 18 pt
	 */
	public static Font segoeSemiLight(){
		return segoeSemiLight(18);
	}
	/**
	 * Returns segoeuisl.ttf
	 * @param Size Allows the declaration of specific font size.
	 * @return segoeuisl.ttf as Font
	 */
	public static Font segoeSemiLight(int Size){
		
		try{
			
			Font f = Font.createFont(Font.TRUETYPE_FONT, MLookAndFeel.class.getResourceAsStream("/ph/lannovel/lang/MLookAndFeel/fonts/segoeuisl.ttf"));
			float z = Float.valueOf(Size);
			return f.deriveFont(z);
		
		} catch (Exception e){
			
			e.printStackTrace();
			return new Font("Arial Narrow",Font.PLAIN, Size);
		
		}
	}
	
	/**
	 * Returns segoeui.ttf, Font Size 18
	 * @return segoeui.ttf as Font, Size 18 pt
	 */
	public static Font segoeUI(){
		return segoeUI(18);
	}
	/**
	 * Returns segoeui.ttf
	 * @param Size Allows the declaration of specific font size.
	 * @return segoeui.ttf as Font
	 */
	public static Font segoeUI(int Size){
		
		try{
			
			Font f = Font.createFont(Font.TRUETYPE_FONT, MLookAndFeel.class.getResourceAsStream("/ph/lannovel/lang/MLookAndFeel/fonts/segoeui.ttf"));
			float z = Float.valueOf(Size);
			return f.deriveFont(z);
		
		} catch (Exception e){
			
			e.printStackTrace();
			return new Font("Arial Narrow",Font.PLAIN, Size);
		
		}
	}
	
	/**
	 * The style is applied first with deriveFont(int), then the size with the float overload; each
	 * call keeps the attribute the other set.
	 */
	public static Font futuraBk(int Size, int style){
		try{
			Font f = Font.createFont(Font.TRUETYPE_FONT, MLookAndFeel.class.getResourceAsStream("/ph/lannovel/lang/MLookAndFeel/fonts/FtraBk.ttf"));
			f = f.deriveFont(style);
			// The cast selects the size overload. Without it the int would be taken as a style.
			f = f.deriveFont((float) Size);
			return f;
		} catch (Exception e){
			e.printStackTrace();
			// The fallback is always plain, whatever style was passed in.
			return new Font("Arial Narrow",Font.PLAIN, Size);
		}
	}
	
	public static Font futuraHv(int Size, int style){
		try{
			Font f = Font.createFont(Font.TRUETYPE_FONT, MLookAndFeel.class.getResourceAsStream("/ph/lannovel/lang/MLookAndFeel/fonts/FtraHv.ttf"));
			f = f.deriveFont(style);
			f = f.deriveFont((float) Size);
			return f;
		} catch (Exception e){
			e.printStackTrace();
			return new Font("Arial Narrow",Font.PLAIN, Size);
		}
	}
	
	/**
	 * Unlike the methods above, these catch only the two checked exceptions and print nothing, so
	 * a failed load silently returns the fallback.
	 */
	public static Font vertical(int Size, int style){
		try{
 			Font f = Font.createFont(Font.TRUETYPE_FONT, MLookAndFeel.class.getResourceAsStream("/ph/lannovel/lang/MLookAndFeel/fonts/vertigo2.ttf"));
			f = f.deriveFont(style);
			f = f.deriveFont((float) Size);
			return f;
		} catch (FontFormatException | IOException e) {
			return new Font("Arial Narrow",Font.PLAIN, Size);
		}
	}
	public static Font champagneLimousineBoldItalics(int Size, int style){
		try{
			Font f = Font.createFont(Font.TRUETYPE_FONT, MLookAndFeel.class.getResourceAsStream("/ph/lannovel/lang/MLookAndFeel/fonts/Champagnebi.ttf"));
			f = f.deriveFont(style);
			f = f.deriveFont((float) Size);
			return f;
		} catch (FontFormatException | IOException e) {
			return new Font("Arial Narrow",Font.PLAIN, Size);
		}
	}
	public static Font champagneLimousineBold(int Size, int style){
		try{
			Font f = Font.createFont(Font.TRUETYPE_FONT, MLookAndFeel.class.getResourceAsStream("/ph/lannovel/lang/MLookAndFeel/fonts/Champagneb.ttf"));
			f = f.deriveFont(style);
			f = f.deriveFont((float) Size);
			return f;
		} catch (FontFormatException | IOException e) {
			return new Font("Arial Narrow",Font.PLAIN, Size);
		}
	}
	public static Font champagneLimousineItalics(int Size, int style){
		try{
			Font f = Font.createFont(Font.TRUETYPE_FONT, MLookAndFeel.class.getResourceAsStream("/ph/lannovel/lang/MLookAndFeel/fonts/Champagnei.ttf"));
			f = f.deriveFont(style);
			f = f.deriveFont((float) Size);
			return f;
		} catch (FontFormatException | IOException e) {
			return new Font("Arial Narrow",Font.PLAIN, Size);
		}
	}
	public static Font champagneLimousine(int Size, int style){
		try{
			Font f = Font.createFont(Font.TRUETYPE_FONT, MLookAndFeel.class.getResourceAsStream("/ph/lannovel/lang/MLookAndFeel/fonts/Champagne.ttf"));
			f = f.deriveFont(style);
			f = f.deriveFont((float) Size);
			return f;
		} catch (FontFormatException | IOException e) {
			return new Font("Arial Narrow",Font.PLAIN, Size);
		}
	}
	public static Font helveticaBlackCondensed(int Size, int style){
		try{
			Font f = Font.createFont(Font.TRUETYPE_FONT, MLookAndFeel.class.getResourceAsStream("/ph/lannovel/lang/MLookAndFeel/fonts/Helvetica.otf"));
			f = f.deriveFont(style);
			f = f.deriveFont((float) Size);
			return f;
		} catch (FontFormatException | IOException e) {
			return new Font("Arial Narrow",Font.PLAIN, Size);
		}
	}
	public static Font agencyFbBold(int Size, int style){
		try{
			Font f = Font.createFont(Font.TRUETYPE_FONT, MLookAndFeel.class.getResourceAsStream("/ph/lannovel/lang/MLookAndFeel/fonts/AGENCYB.TTF"));
			f = f.deriveFont(style);
			f = f.deriveFont((float) Size);
			return f;
		} catch (FontFormatException | IOException e) {
			return new Font("Arial Narrow",Font.PLAIN, Size);
		}
	}
	public static Font agencyFb(int Size, int style){
		try{
			Font f = Font.createFont(Font.TRUETYPE_FONT, MLookAndFeel.class.getResourceAsStream("/ph/lannovel/lang/MLookAndFeel/fonts/AGENCYR.TTF"));
			f = f.deriveFont(style);
			f = f.deriveFont((float) Size);
			return f;
		} catch (FontFormatException | IOException e) {
			return new Font("Arial Narrow",Font.PLAIN, Size);
		}
	}
}
