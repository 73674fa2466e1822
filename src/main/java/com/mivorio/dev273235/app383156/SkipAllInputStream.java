package com.mivorio.dev273235.app383156;

import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * An input stream filter intended to make <code>skip(long)</code> behave correctly
 * when this facility is unimplemented. 
 *
 */
final class SkipAllInputStream extends FilterInputStream {

	/**
	 * Makes skip advance the full count where the wrapped stream stops short.
	 */
	public SkipAllInputStream(InputStream in) {
		super(in);
	}
	
	@Override
	public final long skip(long n) throws IOException {
		long totalSkipped = 0L;
		
		while(totalSkipped < n) {
			// When the wrapped skip returns 0, one byte is read to tell a stall from end of
			// stream, so the loop never spins and stops at EOF.
			long skipped = in.skip(n - totalSkipped);
			if(skipped == 0){
				boolean EOF = (read() < 0);
				if(EOF){
					break;
				}
				skipped = 1;
			}
			totalSkipped += skipped;
		}
		
		// May be less than n only when end of stream is reached.
		return totalSkipped;
	}
	
}
