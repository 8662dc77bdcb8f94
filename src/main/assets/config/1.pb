

1 inchù ß(¨0j1-1

Small 1 inch˙ Ñ(¨0j1-2

2 inch√ ù(¨0j1-3

Small 2 inchì ù(¨0j1-4