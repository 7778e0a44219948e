/*
 * Read-only holder that exposes a ShapeDrawable and an x/y position through getters.
 */
package velvalio.favoritappindia;

import android.graphics.drawable.ShapeDrawable;

public class ShapeInfo
{
	private float posX;
	private float posY;
	private ShapeDrawable drawable;

	public ShapeDrawable getDrawable()
	{
		return drawable;
	}
	
	public float getPosX()
	{
		return posX;
	}
	
	public float getPosY()
	{
		return posY;
	}
}
