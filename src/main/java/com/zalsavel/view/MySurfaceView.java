/*
 * Plays a splash sequence on a SurfaceView. When the surface is created, a background thread takes
 * each of the two decoded images in turn and redraws it centred on a black fill through lockCanvas
 * and onDraw, lowering the alpha step by step. The thread and onDraw share currentLogo and
 * currentAlpha through plain fields. Each frame is drawn inside a block synchronized on the
 * holder.
 */
package com.zalsavel.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.zalsavel.activity.R;

public class MySurfaceView extends SurfaceView implements SurfaceHolder.Callback{
	int currentAlpha = 0;
	/**
	 * The delay in milliseconds between alpha steps.
	 */
	int sleepSpan = 50; 
	Paint paint;
	Bitmap[] logos = new Bitmap[2];//图片的资源
	Bitmap currentLogo;
	int currentX;
	int currentY;
	public MySurfaceView(Context context, AttributeSet attrs) 
	{
		super(context, attrs);//调用父类的构造方法
		this.getHolder().addCallback(this);//注册SurfaceHolder回调
		paint = new Paint();//创建画笔
		paint.setAntiAlias(true);//设置抗锯齿为true
		logos[0] = BitmapFactory.decodeResource(context.getResources(), R.drawable.default_img);//创建位图
		logos[1] = BitmapFactory.decodeResource(context.getResources(), R.drawable.default_img2);
		System.out.println("构造方法执行-------------------");
	}
	@Override
	public void onDraw(Canvas canvas) {
		paint.setColor(Color.BLACK);	//画笔颜色为黑色
		paint.setAlpha(255);		//设置透明度不透明
		// The opaque black fill clears the previous frame before the logo is redrawn at its new
		// alpha.
		canvas.drawRect(0, 0, canvas.getWidth(), canvas.getHeight(), paint);//在画布上画一个矩形，此时整个画布都是黑色的
		
		
		if(currentLogo!=null)//如果当前绘制的图片存在
		{
		    paint.setAlpha(currentAlpha); //设置画笔透明度
			// The image is centred; a 720 px canvas and a 200 px image give x = 260.
			canvas.drawBitmap(currentLogo, (canvas.getWidth()-currentLogo.getWidth())/2, (canvas.getHeight()-currentLogo.getHeight())/2, paint);//绘制当前图片对应的位图
		}
	}	
				
	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width,
			int height) {	
	}

	@Override
	public void surfaceCreated(SurfaceHolder holder) {
		final SurfaceHolder myholder = holder;
		new Thread()
		{
			@Override
			public void run() 
			{
				for(Bitmap bm:logos)//遍历显示每一张图片
				{
					currentLogo = bm;
					System.out.println("surfaceCreated创建-------------------");
					// The alpha runs 255, 245, ..., 5, -5, and -5 is raised to 10. That is 27
					// frames per image: the first holds about 1050 ms, and the rest 50 ms each.
					for(int i=255;i>-10;i-=10)//对透明度进行由强到弱进行循环
					{
						currentAlpha = i;
						if(currentAlpha<0)//如果为负数重新赋值为10
						{
							currentAlpha = 10;
						}
							// A failure while drawing is printed and the loop goes on; the finally
							// block posts the canvas only when one was obtained.
							Canvas canvas = myholder.lockCanvas();
							try
							{
								synchronized(myholder)
								{
									onDraw(canvas);//重新绘制
								}
							}
							catch(Exception e)
							{
								e.printStackTrace();
							}
							finally
							{
								if(canvas!=null)//如果画布不空就显示
								{
									myholder.unlockCanvasAndPost(canvas);
								}
								System.out.println("执行完了");
							}
						try
						{
							if(i==255)
							{
								Thread.sleep(1000);//休眠一段时间，使每张图片都静显一段时间
							}
							Thread.sleep(sleepSpan);
						}
						catch(Exception e)
						{
							e.printStackTrace();
						}
					}
				}
			}
		}.start();
	}
	
	@Override
	public void surfaceDestroyed(SurfaceHolder arg0) 
	{
		
	}

}
